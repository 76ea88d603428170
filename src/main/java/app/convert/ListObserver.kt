/*
 * Observes a changing value, casts it to a list and runs action on it inside host.scope; when that
 * job ends, JobCompletionHandler takes over.
 */
package app.convert

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class ListObserver<T>(
    @JvmField val host: ViewModelHost,
    val files: List<T>,
    val action: (List<T>) -> Unit
    ): Observer<Any> {
    override fun onChanged(value: Any) {
        host.scope.launch {
            action(value as List<T>)
        }.invokeOnCompletion(JobCompletionHandler(this))
    }
}
