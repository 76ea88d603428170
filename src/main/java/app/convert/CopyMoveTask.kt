package app.convert

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class CopyMoveTask(
    private val holder: ListObserver<*>,
    private val selected: MutableList<Any?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Reads destinationPath when the coroutine runs, not when this task was created.
        val job = scope.async {
            holder.host.viewModel
                .copyMoveFiles(holder.files, selected, holder.host.destinationPath)
        }
        // Suspends until the copy/move finishes. Any exception from copyMoveFiles is rethrown
        // here.
        job.await()
    }
}
