package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Set the default quality setting.
 */
suspend fun setDefaultQuality(state: MutablePreferences, quality: Int) {
    // Replaces any earlier value; the Int is stored exactly as passed.
    state[PrefKeys.QUALITY_KEY] = quality
}
