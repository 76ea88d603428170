/*
 * Runs when the in-app review flow finishes, whether it succeeded or not. If the activity has a
 * view model, it records on the IO dispatcher that the review was prompted, and it always logs the
 * completion.
 */
package app.convert

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.welvora.fileconverterpro.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewCompleteListener(val activity:MainActivity) :OnCompleteListener<Void>{
    override fun onComplete(it: Task<Void>) {
        activity.mainViewModel?.let { viewModel ->
            viewModel.viewModelScope.launch(Dispatchers.IO){ viewModel.setReviewPrompted(true) }
        }
        Log.d("AppReviewFC","App review Completed")
    }
}
