/*
 * Job completion handler that posts HideProgressOnFailure to the fragment's UI thread. It passes 0
 * for cancellation and 1 for any other outcome, success included, and posts nothing when there is
 * no activity.
 */
package app.convert

import unnamed.HideProgressOnFailure

import java.util.concurrent.CancellationException

class MoveFilesCompletionHandler(
    @JvmField val observer: MoveFilesObserver
) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        if (throwable is CancellationException)
            observer.fragment.activity?.runOnUiThread(
                HideProgressOnFailure(0, this)
            )
        else
            observer.fragment.activity?.runOnUiThread(
                HideProgressOnFailure(1, this)
            )
    }
}
