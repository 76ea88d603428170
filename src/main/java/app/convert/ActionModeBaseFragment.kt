package app.convert

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import kotlinx.coroutines.launch
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.db.ConvertedFile
import kotlin.jvm.internal.Ref
import unnamed.ToggleProgressVisibility

/**
 * A list of converted files where a long press selects files and an action mode deletes,
 * renames, moves or copies them into a folder.
 */
abstract class ActionModeBaseFragment : ViewModelHost(), PageSelectionListener {
    val selectedFiles = mutableListOf<ConvertedFile>()
    var actionMode: ActionMode? = null
    abstract val files: List<ConvertedFile>
    abstract fun refreshList()

    /** The folder this list shows, where a move or copy can go; none on home. */
    open fun currentFolder(): String? = null

    fun setSelectionMode(selection: Boolean) {
        if (!selection) selectedFiles.forEach { it.isSelected = false }
        refreshList()
    }

    fun toggleSelection(position: Int) {
        val file = files.getOrNull(position) ?: return
        file.isSelected = !file.isSelected
        if (file.isSelected) selectedFiles.add(file) else selectedFiles.remove(file)
        if (actionMode == null) {
            actionMode = (requireActivity() as AppCompatActivity).startSupportActionMode(callback)
        }
        actionMode?.title = "${selectedFiles.size}"
        refreshList()
    }

    /** Moves the chosen files into the folder at destination, or copies them there. */
    fun copyMoveInto(destination: String) {
        val files = viewModel.moveCopyFiles
        val items = files.value ?: return
        ToggleProgressVisibility(1, this).run()
        destinationPath = destination
        if (viewModel.copyMode) {
            lateinit var observer: ListObserver<Any?>
            observer = ListObserver(this, items) { list -> scope.launch { CopyMoveTask(observer, list.toMutableList())(this) } }
            files.observe(viewLifecycleOwner, ObserveOnceWrapper(files, observer))
        } else {
            val destinationRef = Ref.ObjectRef<String>().apply { element = destination }
            files.observe(viewLifecycleOwner, ObserveOnceWrapper(files, MoveFilesObserver(this, items, destinationRef)))
        }
    }

    private val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.selection_actions, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.deleteSelected -> AlertDialog.Builder(requireContext())
                    .setMessage("Delete ${selectedFiles.size} file(s)?")
                    .setPositiveButton(R.string.delete, DeleteFilesClickListener(this@ActionModeBaseFragment))
                    .setNegativeButton(android.R.string.cancel, DismissDialogListener).show()
                R.id.renameSelected -> if (selectedFiles.size == 1) {
                    val view = layoutInflater.inflate(R.layout.rename_dialog, null)
                    AlertDialog.Builder(requireContext()).setView(view)
                        .setPositiveButton(R.string.rename, RenameFileClickListener(this@ActionModeBaseFragment, view))
                        .setNegativeButton(android.R.string.cancel, DismissAlertListener).show()
                }
                R.id.moveSelected, R.id.copySelected -> {
                    viewModel.copyMode = item.itemId == R.id.copySelected
                    viewModel.moveCopyFiles.value = selectedFiles.toMutableList()
                    requireActivity().findViewById<MotionLayout>(R.id.moveCopyLayout).visibility = View.VISIBLE
                    mode.finish()
                }
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            setSelectionMode(false)
            selectedFiles.clear()
        }
    }

    companion object {
        @JvmStatic
        fun getProgressView(fragment: Fragment): View =
            fragment.requireActivity().findViewById(R.id.operationProgressBar)
    }
}
