/*
 * Validates the name typed in the rename dialog and renames the first selected item. A file is
 * renamed through the view model; a folder gets a new path computed from the old one, and every
 * stored entry under the old path is rewritten. The checks run in a fixed order, and the first
 * failure shows a toast and stops. The action mode is finished whatever the outcome.
 */
package app.convert

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.welvora.fileconverterpro.R
import java.io.File

class RenameFileClickListener(private val fragment: ActionModeBaseFragment, private val dialogView: View): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val newFilename = dialogView.findViewById<EditText>(R.id.renameFileEditText).text.toString()
        val file = fragment.selectedFiles[0]
        dialog.dismiss()
        if(newFilename.isBlank()){
            Toast.makeText(fragment.requireContext(),"Name cannot be empty",Toast.LENGTH_SHORT).show()
        }
        else if(fragment.viewModel.isFilenameTooLong(newFilename)){
            Toast.makeText(fragment.requireContext(),"Maximum filename length is 30",Toast.LENGTH_SHORT).show()
        }
        else if(fragment.viewModel.isFilenameTooShort(newFilename)){
            Toast.makeText(fragment.requireContext(),"Minimum filename length is 2",Toast.LENGTH_SHORT).show()
        }
        else if(fragment.viewModel.filenameExists(file, newFilename)){
            Toast.makeText(fragment.requireContext(),"Filename already exists",Toast.LENGTH_SHORT).show()
        }
        else if(!fragment.viewModel.isValidFilename(newFilename)){
            Toast.makeText(fragment.requireContext(),"Filename can only consist of (a-zA-z0-9_-)",Toast.LENGTH_SHORT).show()
        }
        else if(fragment.viewModel.folderExists(File(file.filePath), newFilename)){
            Toast.makeText(fragment.requireContext(),"Folder already exists",Toast.LENGTH_SHORT).show()
        }
        else{
            if(file.isDirectory){
                // Replace the last path segment with the new name
                val firstIndex: Int = file.filePath.lastIndexOf('/') + 1
                val lastIndex: Int = file.filePath.length
                val newPath = file.filePath.replaceRange(firstIndex..lastIndex-1,newFilename).toString()
                val newUri = Uri.fromFile(File(newPath))
                val pathStartsWith = file.filePath
                // The entries under the old path are read once, and RenameFilesObserver receives
                // the old name's index range along with the new path and URI.
                val filesObserver = fragment.viewModel.getFilesStartingWith(pathStartsWith)
                filesObserver.observe(fragment.viewLifecycleOwner,ObserveOnceWrapper(filesObserver,
                    RenameFilesObserver(fragment, newFilename,firstIndex,lastIndex,file, newPath, newUri)))
            }
            else fragment.viewModel.renameFile(file, newFilename)
        }
        val mode = fragment.actionMode
        mode?.finish()
    }
}
