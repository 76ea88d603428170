/*
 * On each Int change, watches the review-completed flag once and passes the count to
 * ReviewRequestObserver; a null view model skips this.
 */
package app.convert

import androidx.lifecycle.Observer
import com.welvora.fileconverterpro.MainActivity

class InAppReviewTrigger(val activity: MainActivity): Observer<Int> {
    override fun onChanged(t: Int) {
        activity.mainViewModel?.reviewCompleted?.let { reviewCompleted ->
            reviewCompleted.observe(activity, ObserveOnceWrapper(reviewCompleted,ReviewRequestObserver(this@InAppReviewTrigger,t)))
        }
    }
}
