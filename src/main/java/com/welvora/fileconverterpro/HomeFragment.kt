/*
 * Shows ConvertedFile items from a LiveData source through a FavoriteAdapter, as a list or a
 * three-column grid chosen by the shared isGrid setting. Subclasses override layout, source,
 * recycler and emptyViews to reuse the same flow with another screen. Two observers drive it. The
 * grid observer rebuilds the adapter and layout manager, and the source observer stores the files
 * and toggles the empty views. Both finish in refreshList, which pushes copies of the files to the
 * adapter. Taps reach setPageSelected, which toggles selection while an action mode is open and
 * otherwise navigates by the kind of file.
 */
package com.welvora.fileconverterpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.convert.ActionModeBaseFragment
import app.convert.FavoriteAdapter
import app.convert.FileListViewModel
import app.convert.clearDatabase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FileListBinding
import com.welvora.fileconverterpro.db.ConvertedFile

/** Home: the converted files and folders not inside a folder, as a list or a grid. */
open class HomeFragment : ActionModeBaseFragment() {
    private val fileListViewModel: FileListViewModel by viewModels()
    /**
     * Typed generically because subclasses inflate other layouts; each accessor casts it to the
     * binding of its own layout.
     */
    lateinit var binding: ViewDataBinding
    /**
     * Null until the grid observer first fires, so refreshList does nothing before then.
     */
    private var adapter: FavoriteAdapter? = null
    /**
     * The last list emitted by source(); positions from the adapter index into it.
     */
    override var files: List<ConvertedFile> = emptyList()

    open fun source() = fileListViewModel.fileList

    open fun recycler(): RecyclerView = (binding as FileListBinding).fileRecyclerView

    open fun emptyViews(): List<View> = (binding as FileListBinding).let { listOf(it.noFilesImageView, it.noFilesTextView) }

    /**
     * Read in onCreateView, so an override must already have its value at that point.
     */
    open val layout = R.layout.fragment_main_screen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // A new adapter is made on each switch because the grid flag is passed when it is built;
        // invalidateOptionsMenu rebuilds the menu so the toggle title flips.
        viewModel.isGrid.observe(viewLifecycleOwner) { grid ->
            adapter = FavoriteAdapter(this, grid) { toggleSelection(it) }
            recycler().layoutManager =
                if (grid) GridLayoutManager(requireContext(), 3) else LinearLayoutManager(requireContext())
            recycler().adapter = adapter
            refreshList()
            activity?.invalidateOptionsMenu()
        }
        source().observe(viewLifecycleOwner) {
            files = it
            // Both placeholder views show only for an empty list and hide as soon as one item
            // arrives.
            emptyViews().forEach { view -> view.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
            refreshList()
        }
    }

    /** Switches home between the list and the grid. */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: android.view.MenuInflater) {
        // The title names the mode the item switches to, so in grid mode it reads "List".
        menu.add(0, GRID, 0, if (viewModel.isGrid.value == true) "List" else "Grid")
        menu.add(0, CLEAR, 0, "Clear all")
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        when (item.itemId) {
            GRID -> viewModel.setGrid(viewModel.isGrid.value != true)
            // Runs in lifecycleScope, so clearing is cancelled if the fragment is destroyed before
            // it finishes.
            CLEAR -> lifecycleScope.launch { fileListViewModel.clearDatabase() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun refreshList() {
        // The adapter receives copies made with copy(), not the objects held in files.
        adapter?.updateConvertedFiles(files.map { it.copy() })
    }

    /**
     * An index outside the list counts as not selected instead of throwing.
     */
    override fun isPageSelected(pageIndex: Int) = files.getOrNull(pageIndex)?.isSelected == true

    /** A tap selects while selecting, else opens the folder, image or PDF. */
    override fun setPageSelected(position: Int) {
        // While an action mode is open, a tap only toggles selection and never navigates.
        if (actionMode != null) return toggleSelection(position)
        val file = files.getOrNull(position) ?: return
        when {
            // The bundle keys must match the argument names the destinations read, such as
            // "directory" in DirectoryViewFragment.
            file.isDirectory -> findNavController().navigate(R.id.directoryViewFragment,
                Bundle().apply { putParcelable("directory", file) })
            file.fileType == "pdf" -> findNavController().navigate(R.id.pdfViewerFragment,
                Bundle().apply { putParcelable("pdfFile", file) })
            else -> findNavController().navigate(R.id.imageViewFragment,
                Bundle().apply { putParcelable("convertedFile", file) })
        }
    }

    companion object {
        /**
         * Menu item ids, used only to tell the two items apart in onOptionsItemSelected.
         */
        const val GRID = 2
        const val CLEAR = 3
    }
}
