/*
 * Shows a short toast saying the file already exists at the destination and asking for a rename.
 */
package app.convert

import android.widget.Toast
import com.welvora.fileconverterpro.db.ConvertedFile

fun moveConvertedFile(viewModel: MainViewModel, convertedFile: ConvertedFile){
    Toast.makeText(viewModel.context, "${convertedFile.fileName} already exist on destination. Rename before moving", Toast.LENGTH_SHORT).show()
}
