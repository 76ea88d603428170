/*
 * Queues the file in pendingFiles, then inserts it through the repository.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile

suspend fun ConvertProgressViewModel.saveSinglePagePdf(file: ConvertedFile) {
    pendingFiles.add(file)
    repository.insert(file)
}
