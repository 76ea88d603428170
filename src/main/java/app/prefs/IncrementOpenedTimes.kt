/*
 * Adds one to the stored open count, treating a missing value as zero.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

suspend fun incrementOpenedTimes(state: MutablePreferences) {
    val count = state[PrefKeys.OPENED_KEY] ?: 0
    state[PrefKeys.OPENED_KEY] = count + 1
}
