/*
 * Writes the given premium value into the preferences under the premium key.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setPremium(state: MutablePreferences, premium: Int) {
    state[PrefKeys.PREMIUM_KEY] = premium
}
