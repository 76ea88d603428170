/*
 * Writes the default quality into the app DataStore in one edit; run suspends until it completes.
 */
package app.convert

import androidx.datastore.preferences.core.edit
import app.prefs.setDefaultQuality
import app.prefs.appDataStore

class SetQualityTask(private val viewModel: MainViewModel, private val quality: Int) {
    suspend fun run() {

        viewModel.preferenceRepository.application.appDataStore.edit {
            setDefaultQuality(it, quality)
        }
    }
}
