package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Store whether the grid view is used.
 */
suspend fun setIsGrid(state: MutablePreferences, isGrid: Boolean) {
    // False is written as a value rather than removing the key.
    state[PrefKeys.GRID_KEY] = isGrid
}
