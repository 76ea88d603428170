/*
 * Sets the progress message on the caller's context, then runs convertFiles on Dispatchers.Default
 * with filesRef's current list and the view model's destination. It suspends until convertFiles
 * returns.
 */
package app.convert

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultiPagePdfTask(
    private val viewModel: ConvertProgressViewModel,
    private val filesRef: Ref.ObjectRef<List<Any?>>
) {
    suspend operator fun invoke() {
        viewModel.message.value = "Your files are being converted"
        withContext(Dispatchers.Default) {
            viewModel.convertFiles(filesRef.element, viewModel.destination)
        }
    }
}
