package app.convert

import androidx.lifecycle.Observer

class ReviewRequestObserver(val outer: InAppReviewTrigger,val triggerCount: Int?): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        // Requests a review only after more than two triggers and while t is false. Both values
        // must be non-null.
        if(triggerCount!!>2&&!t!!){
            outer.activity.mainViewModel?.updateReviewState()
            val request = outer.activity.manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(outer.activity))
        }
        else{
            outer.activity.mainViewModel?.updateReviewState()
        }
    }
}
