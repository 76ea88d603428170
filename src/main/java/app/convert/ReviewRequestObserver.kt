/*
 * Acts on the review-completed flag: with a non-null count above 2 and no review yet, it starts
 * the review flow, and the review state is updated either way.
 */
package app.convert

import androidx.lifecycle.Observer

class ReviewRequestObserver(val trigger: InAppReviewTrigger,val triggerCount: Int?): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if(triggerCount!!>2&&!t){
            trigger.activity.mainViewModel?.updateReviewState()
            val request = trigger.activity.manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowListener(trigger.activity))
        }
        else{
            trigger.activity.mainViewModel?.updateReviewState()
        }
    }
}
