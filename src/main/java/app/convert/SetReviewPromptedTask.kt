package app.convert

import androidx.datastore.preferences.core.edit
import app.prefs.SetReviewPrompted
import app.prefs.getAppDataStore

class SetReviewPromptedTask(
    private val viewModel: MainViewModel,
    private val reviewPrompted: Boolean
) {
    suspend fun run() {
        // Suspends until the flag is persisted; any write error is thrown into the launching
        // coroutine.
        viewModel.preferenceRepository.context.getAppDataStore().edit {
            SetReviewPrompted(reviewPrompted, it)
        }
    }
}
