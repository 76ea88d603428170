/*
 * Turns a job's completion cause into view-model state. Cancellation sets isStopped and a stopped
 * message, and any other throwable sets only a failure message. A null cause runs
 * handleCompletion, then flags completion and sets the done message.
 */
package app.convert

import java.util.concurrent.CancellationException

class ConversionResultHandler(private val viewModel: ConvertProgressViewModel) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        // Cancellation only marks the conversion as stopped. handleCompletion is not called on
        // this path.
        if (throwable is CancellationException) {
            viewModel.isStopped.value = true
            viewModel.stoppedMessage.value = "Conversion Stopped"
        } else if (throwable != null) {
            viewModel.stoppedMessage.value = "Conversion Failed"
        } else {
            ConvertProgressViewModel.handleCompletion(viewModel)
            viewModel.isComplete.value = true
            viewModel.message.value = "File Conversion Complete"
        }
    }
}
