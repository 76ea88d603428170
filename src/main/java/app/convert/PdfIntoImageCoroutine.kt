package app.convert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ConvertProgressViewModel.pdfIntoImage(files: List<*>) {
    // Converts on Dispatchers.Default using the view model's quality.
    withContext(Dispatchers.Default) {
        convertPdfIntoImages(files, quality)
    }
}
