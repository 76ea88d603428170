package app.convert

import androidx.datastore.preferences.core.edit
import app.prefs.SetDefaultFormatType
import app.prefs.getAppDataStore

suspend fun MainViewModel.setFormatType(formatType: Int) {
    // Suspends until the new default format is written.
    preferenceRepository.application.getAppDataStore()
        .edit(SetDefaultFormatType(formatType))
}
