package app.convert

import java.util.concurrent.CancellationException

class ConvertCompletionHandler(val viewModel: ConvertProgressViewModel):
    (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        // Cancellation marks the conversion as stopped and a failure as failed. Only a normal
        // ending runs handleCompletion and reports completion.
        if(exception is CancellationException) {
            viewModel.isStopped.postValue(true)
            viewModel.stoppedMessage.postValue("Conversion Stopped")
        } else if(exception != null) {
            viewModel.stoppedMessage.postValue("Conversion Failed")
        } else {
            ConvertProgressViewModel.handleCompletion(viewModel)
            viewModel.isComplete.postValue(true)
            viewModel.progressMessage.postValue("File Conversion Complete")
        }
    }
}
