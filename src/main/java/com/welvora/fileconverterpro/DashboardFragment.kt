/*
 * Each dashboard card maps to a target extension, a mode and a MIME filter for the picker. A click
 * stores the extension and mode in fields, then launches the multi-file picker with the filter.
 * When at least one file comes back, onPicked wraps the URIs and navigates. PDF-to-images goes to
 * page review, which starts at the first PDF with no pages chosen. Every other mode goes straight
 * to conversion, with its boolean flags worked out from the mode. The fields must be set before
 * the launch because the picker result is handled later and reads them then.
 */
package com.welvora.fileconverterpro

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.convert.ActionDashboardFragmentToPdfReviewFragment
import app.convert.ActionDashboardToConvertDirections
import app.convert.BaseFragment
import app.ui.binding.MenuBinding

/** The convert menu: each card picks files with the system picker and goes on to convert them. */
class DashboardFragment : BaseFragment() {
    private lateinit var binding: MenuBinding
    /**
     * Only the default; every card click overwrites it before the picker opens, so onPicked always
     * sees the value of the last card tapped.
     */
    private var convertInto = ".png"
    /**
     * Holds one of the companion constants; onPicked compares it only for equality.
     */
    private var mode = 0

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; a cancelled pick gives an empty list and nothing happens.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) onPicked(uris)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Example: tapping mergePdfCard stores ".pdf" and MERGE_PDF and opens the picker limited
        // to application/pdf; the three PDF-to-image cards differ only in extension.
        mapOf(
            binding.imgToPngCard to Triple(".png", IMAGES, "image/*"),
            binding.imgToJpgCard to Triple(".jpg", IMAGES, "image/*"),
            binding.imgToWebpCard to Triple(".webp", IMAGES, "image/*"),
            binding.imgToPdfCard to Triple(".pdf", SINGLE_PDF, "image/*"),
            binding.mergeImagesToPdfCard to Triple(".pdf", MERGE_IMAGES, "image/*"),
            binding.mergePdfCard to Triple(".pdf", MERGE_PDF, "application/pdf"),
            binding.pdfToPngCard to Triple(".png", PDF_TO_IMAGES, "application/pdf"),
            binding.pdfToJpgCard to Triple(".jpg", PDF_TO_IMAGES, "application/pdf"),
            binding.pdfToWebpCard to Triple(".webp", PDF_TO_IMAGES, "application/pdf")
        ).forEach { (card, choice) ->
            card.setOnClickListener {
                convertInto = choice.first
                mode = choice.second
                picker.launch(choice.third)
            }
        }
    }

    private fun onPicked(uris: List<Uri>) {
        val list = UriList(uris)
        // Example: for MERGE_PDF the convert action gets isPdfMerge true and the other two mode
        // flags false; for IMAGES all three are false; PDF-to-images instead starts review at
        // index 0 with pdfIntoImages true and a null page list.
        if (mode == PDF_TO_IMAGES) findNavController().navigate(
            ActionDashboardFragmentToPdfReviewFragment(list, false, convertInto, false, false, false, true, 0, null)
        ) else findNavController().navigate(
            ActionDashboardToConvertDirections(list, false, convertInto, mode == MERGE_PDF,
                mode == MERGE_IMAGES, mode == SINGLE_PDF, false, null)
        )
    }

    /**
     * Mode codes; IMAGES is the case that sets none of the merge or single-PDF flags.
     */
    companion object {
        const val IMAGES = 0
        const val SINGLE_PDF = 1
        const val MERGE_IMAGES = 2
        const val MERGE_PDF = 3
        const val PDF_TO_IMAGES = 4
    }
}
