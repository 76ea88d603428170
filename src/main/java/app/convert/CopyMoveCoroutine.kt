/*
 * Suspends until the view model's copyMoveFiles has run with the observer's items, the given items
 * and destination.element, then returns its result.
 */
package app.convert

import com.welvora.fileconverterpro.db.ConvertedFile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MoveFilesObserver.performCopyMove(items: List<ConvertedFile>) =
    coroutineScope {
        async {
            fragment.viewModel.copyMoveFiles(
                this@performCopyMove.items,
                items,
                destination.element
            )
        }.await()
    }
