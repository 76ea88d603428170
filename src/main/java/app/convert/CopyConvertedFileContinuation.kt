/*
 * Tells the user in a short toast that the converted file's name already exists at the destination
 * and must be renamed first.
 */
package app.convert

import android.widget.Toast
import com.welvora.fileconverterpro.db.ConvertedFile

fun copyConvertedFileContinuation(viewModel: MainViewModel,f:ConvertedFile) {
    Toast.makeText(viewModel.context, f.fileName+" already exist on destination. Rename before coping", Toast.LENGTH_SHORT).show()
}
