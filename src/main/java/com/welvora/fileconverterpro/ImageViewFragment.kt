/*
 * Shows one converted image. The file comes from the navigation arguments, and the preview view
 * model comes from the base class. The four buttons call the shared favourite, edit, share and
 * delete actions. The lifecycle owner is set so the view model's LiveData bound in the layout
 * keeps updating the view.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.convert.ImagePreviewFragmentArgs
import app.ui.binding.ConvertedItemBinding

/** A converted image with its favourite toggle, edit, share and delete. */
class ImageViewFragment : FileViewerFragment() {
    private val args: ImagePreviewFragmentArgs by navArgs()
    /**
     * A getter, so the arguments are read on each use; the lazy preview view model takes this
     * file's id the first time it is built.
     */
    override val file get() = args.convertedFile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ConvertedItemBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_view, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(previewViewModel)
        binding.setConvertedFile(file)
        // The progressIcon view acts as the favourite toggle.
        binding.progressIcon.setOnClickListener { toggleFavorite() }
        binding.editButton.setOnClickListener { edit() }
        binding.shareButton.setOnClickListener { share() }
        binding.deleteButton.setOnClickListener { delete() }
        return binding.root
    }
}
