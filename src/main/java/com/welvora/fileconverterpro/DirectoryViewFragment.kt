package com.welvora.fileconverterpro

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DirectoryListBinding
import com.welvora.fileconverterpro.db.ConvertedFile

/** A folder of converted files: the files under it, with the same actions as home. */
class DirectoryViewFragment : HomeFragment() {
    private val directory get() = requireArguments().getParcelable<ConvertedFile>("directory")!!

    override val layout = R.layout.fragment_directory_view

    override fun source() = viewModel.getFilesStartingWith(directory.filePath)

    override fun recycler(): RecyclerView = (binding as DirectoryListBinding).directoryRecyclerView

    override fun emptyViews(): List<View> =
        (binding as DirectoryListBinding).let { listOf(it.noFilesImageView, it.noFilesTextView) }

    override fun currentFolder(): String = directory.filePath
}
