/*
 * Reuses HomeFragment's list, selection, tap and grid handling unchanged, and swaps in its own
 * layout, recycler, empty views and data source. The folder comes from the "directory" argument
 * that HomeFragment puts in the bundle when a folder row is tapped. The list is fed by the
 * repository query for files under that folder's path.
 */
package com.welvora.fileconverterpro

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import app.convert.DirectoryPreviewViewModel
import app.ui.binding.DirectoryListBinding
import com.welvora.fileconverterpro.db.ConvertedFile

/** A folder of converted files: the files under it, with the same actions as home. */
class DirectoryViewFragment : HomeFragment() {
    private val directoryViewModel: DirectoryPreviewViewModel by viewModels()
    /**
     * Re-read from the arguments on every access; the !! throws if the fragment was opened without
     * the "directory" entry.
     */
    private val directory get() = requireArguments().getParcelable<ConvertedFile>("directory")!!

    override val layout = R.layout.fragment_directory_view

    override fun source() = directoryViewModel.repository.filesStartingWith(directory.filePath).asLiveData()

    /**
     * The DirectoryListBinding casts hold only because layout is overridden, and HomeFragment
     * inflates that layout in onCreateView.
     */
    override fun recycler(): RecyclerView = (binding as DirectoryListBinding).directoryRecyclerView

    override fun emptyViews(): List<View> =
        (binding as DirectoryListBinding).let { listOf(it.noFilesImageView, it.noFilesTextView) }

    /**
     * The folder path given as the target when MainActivity's move/copy-here button acts on this
     * list.
     */
    override fun currentFolder(): String = directory.filePath
}
