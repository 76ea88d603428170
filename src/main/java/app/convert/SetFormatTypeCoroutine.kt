/*
 * Saves the default format type as a preference in the app's DataStore, suspending until it is
 * written.
 */
package app.convert

import androidx.datastore.preferences.core.edit
import app.prefs.setDefaultFormatType
import app.prefs.appDataStore

suspend fun MainViewModel.setFormatType(formatType: Int) {
    preferenceRepository.application.appDataStore
        .edit { setDefaultFormatType(it, formatType) }
}
