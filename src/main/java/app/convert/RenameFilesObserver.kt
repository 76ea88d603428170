/*
 * Applies a rename once a list of related converted files arrives. Each listed file has newName
 * spliced into its path, is renamed on disk and gets its path and Uri updated; the renamed file
 * itself then takes newPath and the given uri. Each database write runs as a coroutine in the
 * fragment's lifecycle scope.
 */
package app.convert

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.File
import kotlinx.coroutines.launch

class RenameFilesObserver(
        private val fragment: ActionModeBaseFragment,
        private val newName: String,
        private val startIndex: Int,
        private val endIndex: Int,
        private val file: ConvertedFile,
        private val newPath: String,
        private val uri: Uri
) : Observer<List<ConvertedFile>> {
    override fun onChanged(t: List<ConvertedFile>) {
        for (i in t) {
            // startIndex is inclusive and endIndex is exclusive: "/d/old/a.pdf" with 3, 6 and
            // newName "new" becomes "/d/new/a.pdf".
            val filePath = i.filePath.replaceRange(IntRange(startIndex, endIndex - 1), newName)
                    .toString()
            val uri = Uri.fromFile(File(filePath))
            File(i.filePath).renameTo(File(filePath))
            i.filePath = filePath
            i.uri = uri
            fragment.lifecycleScope.launch {
                fragment.viewModel.updateFile(i)
            }
        }
        File(file.filePath).renameTo(File(newPath))
        file.fileName = newName
        file.filePath = newPath
        // This is the constructor's uri; the loop's local uri applies only to the listed files.
        file.uri = uri
        fragment.lifecycleScope.launch { fragment.viewModel.updateFile(file) }
    }
}
