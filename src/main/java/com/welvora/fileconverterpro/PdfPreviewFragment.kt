/*
 * Reviews one PDF from the picked list, the one at index currentPdfUri, and lets the user pick its
 * pages. The descriptor, renderer, page count and rendered page bitmaps live in
 * PdfPreviewViewModel. A recreated view finds isOpen set and only rebuilds the grid instead of
 * reopening the file. First rendering runs in a coroutine while the window ignores touches, with a
 * completion handler built from PreviewTask. Chosen pages are toggled in pages and mirrored to the
 * view model and to pageInfo. Next then chains through the remaining PDFs with the self action,
 * adding one SelectedPageInfo per PDF, and after the last one goes to conversion.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.convert.BaseFragment
import app.convert.ConversionErrorHandler
import app.convert.PageSelectionListener
import app.convert.PageWiseImageToPdfInfo
import app.convert.PdfPageListObserver
import app.convert.PdfPreviewFragmentArgs
import app.convert.PdfPreviewViewModel
import app.convert.PdfReviewSelfAction
import app.convert.PdfReviewToConvertAction
import app.convert.renderPdfPages
import app.ui.binding.PdfPreviewBinding
import app.ui.binding.PdfPreviewItemBinding
import kotlinx.coroutines.launch

/** Page review of one picked PDF: every page as a preview, tapped pages selected. */
class PdfPreviewFragment : BaseFragment(), PageSelectionListener {
    val navArgs: PdfPreviewFragmentArgs by navArgs()
    private val viewModel: PdfPreviewViewModel by viewModels()
    private lateinit var binding: PdfPreviewBinding
    var pageList: List<PageWiseImageToPdfInfo> = emptyList()
    var initialPages: List<Any?> = emptyList()
    /**
     * Zero-based page indexes in the order they were tapped; they are sorted only when published
     * or passed on.
     */
    var pages: MutableList<Int> = mutableListOf()
    /**
     * Always holds the chosen pages in ascending order, for PdfPageListObserver.
     */
    private val pageInfo = MutableLiveData<List<PageWiseImageToPdfInfo>>()

    /**
     * Thin holders that give the observer, error handler and render helper access to this
     * fragment.
     */
    class PreviewTask(val fragment: PdfPreviewFragment)
    class PdfPreviewCoroutineHolder(val fragment: PdfPreviewFragment)

    fun pdfViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pdf_review, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageInfo.observe(viewLifecycleOwner, PdfPageListObserver(PreviewTask(this)))
        // The view model outlives the view, so an already open PDF is only shown again, not
        // reopened.
        if (viewModel.isOpen) return setupViews()
        // currentPdfUri indexes the picked URIs, so it must be below their count.
        val uri = navArgs.UriList.items[navArgs.currentPdfUri]
        viewModel.fileDescriptor = requireContext().contentResolver.openFileDescriptor(uri, "r")
        viewModel.pdfRenderer = android.graphics.pdf.PdfRenderer(viewModel.fileDescriptor!!)
        viewModel.pageCount = viewModel.pdfRenderer!!.pageCount
        viewModel.isOpen = true
        // Touch is blocked on the whole window while the pages render.
        activity?.window?.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
        lifecycleScope.launch {
            PdfPreviewCoroutineHolder(this@PdfPreviewFragment).renderPdfPages()
        }.invokeOnCompletion(ConversionErrorHandler(PreviewTask(this), viewModel.pageBitmaps.value ?: emptyList()))
    }

    fun setupViews() {
        // Pages are shown as a two-column grid.
        binding.pdfPreviewList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.pdfPreviewList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                DataBindingUtil.inflate<PdfPreviewItemBinding>(layoutInflater, R.layout.pdf_preview_item, parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = DataBindingUtil.getBinding<PdfPreviewItemBinding>(holder.itemView)!!
                // The selection flag is written onto the bitmap item before binding, so the tile
                // shows the current state.
                viewModel.pageBitmaps.value!![position].isSelected = isPageSelected(position)
                item.setItem(viewModel.pageBitmaps.value!![position])
                // Displayed page numbers are one-based, so index 0 shows as page 1.
                item.setPosition(position + 1)
                item.executePendingBindings()
                holder.itemView.setOnClickListener {
                    setPageSelected(position)
                    // Rebinds only the tapped tile, which picks up its new selection flag.
                    notifyItemChanged(position)
                }
            }

            // Zero until rendering has produced the bitmap list.
            override fun getItemCount() = viewModel.pageBitmaps.value?.size ?: 0
        }
    }

    override fun isPageSelected(pageIndex: Int) = pages.contains(pageIndex)

    override fun setPageSelected(position: Int) {
        // Toggles by value, not by position. Example: with [3, 0], tapping 3 leaves [0], and
        // tapping 5 then gives [0, 5].
        if (!pages.remove(position)) pages.add(position)
        // Publishes the same list object, not a copy.
        viewModel.selectedPages.value = pages
        pageInfo.value = pages.sorted().map { PageWiseImageToPdfInfo(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(0, NEXT, 0, "Next").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /** On to the next PDF, or after the last to the convert options, with the pages picked so far. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != NEXT) return super.onOptionsItemSelected(item)
        // Example: with three PDFs, on index 1 with pages 2 and 0 tapped, this appends (1, [0, 2])
        // to earlier picks; since 2 is below 3, the next screen reviews index 2.
        val picked = (navArgs.pageInfoList?.items ?: emptyList()) +
            SelectedPageInfo(navArgs.currentPdfUri, pages.sorted())
        val info = SelectedPageInfoList(picked)
        val args = navArgs
        // The last PDF goes to conversion with every pick so far; the others pass all flags on
        // unchanged.
        if (args.currentPdfUri + 1 < args.UriList.items.size) findNavController().navigate(
            PdfReviewSelfAction(args.UriList, args.convertAll, args.convertInto, args.isPdfMerge,
                args.mergeImagesIntoPdf, args.singleImageToPdf, args.pdfIntoImages, args.currentPdfUri + 1, info)
        ) else findNavController().navigate(
            PdfReviewToConvertAction(args.UriList, args.convertAll, args.convertInto, args.isPdfMerge,
                args.mergeImagesIntoPdf, args.singleImageToPdf, args.pdfIntoImages, info)
        )
        return true
    }

    companion object {
        const val NEXT = 1
    }
}
