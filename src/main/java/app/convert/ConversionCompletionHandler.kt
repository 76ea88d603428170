/*
 * Handles the end of a conversion job from the cause it receives. A CancellationException leaves
 * the view model paused with a progress line, while null or any other throwable is reported as a
 * finished conversion.
 */
package app.convert

import java.util.concurrent.CancellationException

class ConversionCompletionHandler(private val viewModel: ConvertProgressViewModel) :
  (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
            // A cancel counts as a pause, and resumeIndex records how many files were converted
            // before it.
            when (cause) {
                is CancellationException -> {
                    viewModel.resumeIndex = viewModel.convertedCount
                    viewModel.isBusy.value = true
                    // With 4 of 10 files done this reads "4 out of 10  Converted", double space
                    // included.
                    viewModel.statusText.value = "${viewModel.convertedCount} out of ${viewModel.totalCount}  Converted"
                    viewModel.pauseMessage.value = "Conversion Paused"
                }
                else -> {
                    ConvertProgressViewModel.handleCompletion(viewModel)
                    viewModel.isComplete.value = true
                    viewModel.statusText.value = "File Conversion Completed: ${viewModel.convertedCount} out of ${viewModel.totalCount}  Converted"
                }
            }
        }
}
