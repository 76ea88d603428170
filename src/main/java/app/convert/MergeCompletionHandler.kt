package app.convert

import java.util.concurrent.CancellationException

class MergeCompletionHandler(val viewModel: ConvertProgressViewModel):
    (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        // A cancelled job is reported as stopped, a failed one as failed, and only a normal ending
        // as a finished merge.
        if(exception is CancellationException) {
            viewModel.isStopped.postValue(true)
            viewModel.stoppedMessage.postValue("Merging Stopped")
        } else if(exception != null) {
            viewModel.stoppedMessage.postValue("Merging Failed")
        } else {
            ConvertProgressViewModel.handleCompletion(viewModel)
            viewModel.isComplete.postValue(true)
            viewModel.progressMessage.postValue("File Merging Complete")
        }
    }
}
