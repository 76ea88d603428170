/*
 * Opens the converted PDF read-only and shows one page at a time as a bitmap. The descriptor and
 * renderer are opened in onCreateView and closed in onDestroyView. showPage is the only path that
 * changes the page. It checks the index, renders the page, updates the two buttons and puts the
 * name and position in the action bar title. The renamed() hook reuses it, so a new name shows at
 * once.
 */
package com.welvora.fileconverterpro

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.convert.PdfViewerFragmentArgs
import app.ui.binding.PdfViewBinding
import java.io.File

/** A converted PDF page by page, with previous and next, favourite, open in, edit, share, delete. */
class PdfViewerFragment : FileViewerFragment() {
    private val args: PdfViewerFragmentArgs by navArgs()
    override val file get() = args.pdfFile
    private lateinit var binding: PdfViewBinding
    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    var pageIndex = 0
        /**
         * Only showPage changes it, and only after the index passes the range check.
         */
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_viewer, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(previewViewModel)
        // Opening fails with FileNotFoundException if the file is gone.
        descriptor = ParcelFileDescriptor.open(File(file.filePath), ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = PdfRenderer(descriptor!!)
        binding.previousButton.setOnClickListener { showPage(pageIndex - 1) }
        binding.nextButton.setOnClickListener { showPage(pageIndex + 1) }
        binding.favoriteImageView.setOnClickListener { toggleFavorite() }
        binding.openInPdfAppButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }
        binding.editButton.setOnClickListener { edit() }
        binding.shareButton.setOnClickListener { share() }
        binding.deleteButton.setOnClickListener { delete() }
        showPage(0)
        return binding.root
    }

    private fun showPage(index: Int) {
        // Does nothing if the renderer was never set.
        val pdf = renderer ?: return
        // Out-of-range requests are ignored; on a three-page file, next from index 2 asks for 3
        // and nothing changes.
        if (index < 0 || index >= pdf.pageCount) return
        pageIndex = index
        // use closes the page right after rendering; PdfRenderer allows only one open page at a
        // time.
        pdf.openPage(index).use { page ->
            val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            // Filled with white first, so areas the page does not paint come out white.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            binding.pdfPage.setImageBitmap(bitmap)
        }
        // On three pages at index 2, previous is enabled and next is disabled; a one-page file
        // disables both.
        binding.previousButton.isEnabled = index > 0
        binding.nextButton.isEnabled = index < pdf.pageCount - 1
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.title =
            "${file.fileName} (${index + 1}/${pdf.pageCount})"
    }

    /** The title shows the new name at once. */
    override fun renamed() = showPage(pageIndex)

    override fun onDestroyView() {
        super.onDestroyView()
        // The renderer is closed before the descriptor it reads from.
        renderer?.close()
        descriptor?.close()
    }
}
