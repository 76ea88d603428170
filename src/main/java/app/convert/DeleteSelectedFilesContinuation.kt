/*
 * Removes one converted-file record through the view model's repository and must run inside a
 * coroutine.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile

suspend fun deleteSelectedFilesContinuation(viewModel: DirectoryPreviewViewModel, file:ConvertedFile) {
    viewModel.repository.delete(file)
}
