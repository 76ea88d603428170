package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Preferences DataStore kept in the "app_preference" file.
 */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preference",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
