/*
 * Deletes every selected item when the user confirms the dialog, removing files and folders from
 * storage and their records from the database, then leaves selection mode. Single files are
 * removed inside the fragment's lifecycle scope, while database removal runs on the IO dispatcher
 * in the view model's scope.
 */
package app.convert

import android.content.DialogInterface
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class DeleteFilesClickListener(private val fragment: ActionModeBaseFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        for(file in fragment.selectedFiles){
            if(!file.isDirectory){
                fragment.lifecycleScope.launch {
                    val convertViewModel = fragment.viewModel
                    val filePath = file.filePath
                    // A converted pdf also has a thumbnail on disk
                    if(file.fileType == "pdf" && file.thumbnailUri != null){
                        // Both thumbnailUri and its path are force-unwrapped, so a pdf entry with
                        // a thumbnail URI must also have a path or this throws.
                        File(file.thumbnailUri!!.path!!).delete()
                    }
                    File(filePath).delete()
                    convertViewModel.viewModelScope.launch(Dispatchers.IO) {
                        convertViewModel.deleteFileFromDatabase(file)
                    }
                }
            }
            else{
                val convertViewModel = fragment.viewModel
                val filePath = file.filePath
                // Drops the folder's database entry and every entry inside the folder.
                convertViewModel.viewModelScope.launch (Dispatchers.IO){
                    convertViewModel.deleteFilesStartingWith(filePath)
                }
                val directoryStructure = File(file.filePath)
                // Removes the folder and everything under it on disk, matching the database prefix
                // delete above.
                directoryStructure.deleteRecursively()
            }
        }
        Log.d("filepathstodelete", "Out")
        // Runs once after the loop, without waiting for the launched deletions to finish.
        fragment.setSelectionMode(false)
        Toast.makeText(fragment.requireContext(), "${fragment.selectedFiles.size} file(s) deleted", Toast.LENGTH_SHORT).show()
        val mode = fragment.actionMode
        mode?.finish()
        dialog.dismiss()
    }
}
