/*
 * Handles the result of a request for in-app review information. On success it stores the
 * ReviewInfo on the activity, starts the review flow there and attaches ReviewCompleteListener to
 * the flow's task.
 */
package app.convert

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.welvora.fileconverterpro.MainActivity

class ReviewFlowListener(

    /** The MainActivity that can host our dialogue.  */
    val activity: MainActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(request: Task<ReviewInfo>) {
        // On a failed request nothing happens, and activity.reviewInfo keeps its earlier value.
        if (request.isSuccessful) {
            // We can get the ReviewInfo object
            activity.reviewInfo = request.result
            val flow = activity.manager.launchReviewFlow(activity, activity.reviewInfo)
            flow.addOnCompleteListener(ReviewCompleteListener(activity))
        }
    }
}
