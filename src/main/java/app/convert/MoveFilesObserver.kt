/*
 * Launches a coroutine in the fragment's scope that runs performCopyMove on each list the observed
 * source emits. It then attaches a MoveFilesCompletionHandler that reports how that job ended.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile
import kotlinx.coroutines.InternalCoroutinesApi

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class MoveFilesObserver(
    @JvmField val fragment: ActionModeBaseFragment,
    val items: MutableList<Any?>,
    val destination: Ref.ObjectRef<String>
) : Observer<MutableList<Any?>> {
    /**
     * Each emission launches a new move job in the fragment's scope.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun onChanged(value: MutableList<Any?>) {
        val job = fragment.scope.launch {
            performCopyMove(value as List<ConvertedFile>)
        }
        // With invokeImmediately = true the handler runs at once if the job has already finished.
        // With onCancelling = false it waits for full completion rather than the start of
        // cancellation.
        job.invokeOnCompletion(
            onCancelling = false,
            invokeImmediately = true,
            handler = MoveFilesCompletionHandler(
                this
            )
        )
    }
}
