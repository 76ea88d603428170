package app.convert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConvertProgressViewModel.pdfIntoImage(filesRef: List<*>) {
    // Converts on Dispatchers.Default using the view model's imageQuality.
    withContext(Dispatchers.Default) {
        convertPdfIntoImages(filesRef, quality)
    }
}
