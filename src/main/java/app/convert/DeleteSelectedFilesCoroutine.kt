/*
 * Suspending helper that deletes one converted file via the repository.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile

suspend fun deleteSelectedFiles(viewModel: MainViewModel, convertedFile: ConvertedFile){
    viewModel.repository.delete(convertedFile)
}
