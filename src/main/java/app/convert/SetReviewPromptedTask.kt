/*
 * Stores whether the review prompt was shown, through one DataStore edit that run suspends on
 * until it is written.
 */
package app.convert

import androidx.datastore.preferences.core.edit
import app.prefs.setReviewPrompted
import app.prefs.appDataStore

class SetReviewPromptedTask(
    private val viewModel: MainViewModel,
    private val reviewPrompted: Boolean
) {
    suspend fun run() {
        viewModel.preferenceRepository.application.appDataStore.edit {
            setReviewPrompted(it, reviewPrompted)
        }
    }
}
