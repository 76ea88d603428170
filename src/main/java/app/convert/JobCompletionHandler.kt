package app.convert

import java.util.concurrent.CancellationException

class JobCompletionHandler(@JvmField val owner: ListObserver<*>):
    (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        if(exception is CancellationException) {
            // Host callbacks run on the UI thread, and are skipped entirely when activity is null.
            owner.host.activity?.runOnUiThread {
                owner.host.onCancelled()
            }
        } else {
            owner.host.activity?.runOnUiThread {
                owner.host.onFinished()
            }
        }
    }
}
