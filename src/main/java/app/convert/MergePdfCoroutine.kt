/*
 * Posts a progress message, then merges files into outputFileName on Dispatchers.Default and
 * suspends until the merge returns.
 */
package app.convert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConvertProgressViewModel.mergePdf(files: List<*>) {
    progressMessage.postValue("Your files are being merged")
    withContext(Dispatchers.Default) {
        mergeFiles(files, outputFileName)
    }
}
