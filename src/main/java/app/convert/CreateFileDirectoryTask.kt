/*
 * Suspends while the view model's repository creates the directory for the given ConvertedFile,
 * and any exception propagates to the caller.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile

class CreateFileDirectoryTask(
    private val viewModel: ConvertProgressViewModel,
    private val file: ConvertedFile
) {
    suspend operator fun invoke() {
        viewModel.repository.createFileDirectory(file)
    }
}
