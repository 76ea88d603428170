/*
 * Writes the given format type into the preferences under the format key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setDefaultFormatType(state: MutablePreferences, formatType: Int) {
    state[PrefKeys.FORMAT_KEY] = formatType
}
