/*
 * Runs when a coroutine job ends and posts a HideProgressOnFailureAlt to the host activity's UI
 * thread, tagged 0 when the job was cancelled and 1 for any other ending, including success;
 * nothing is posted while the activity is null.
 */
package app.convert

import java.util.concurrent.CancellationException
import unnamed.HideProgressOnFailureAlt

class JobCompletionHandler(@JvmField val owner: ListObserver<*>):
    (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        if(exception is CancellationException) {
            owner.host.activity?.runOnUiThread(HideProgressOnFailureAlt(0, this))
        } else {
            owner.host.activity?.runOnUiThread(HideProgressOnFailureAlt(1, this))
        }
    }
}
