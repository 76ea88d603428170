/*
 * Exposes stored app settings as read-only flows, each mapping one key of the app's preferences
 * DataStore to a typed value with a default. Every public flow wraps appDataStore.data with a
 * catch that turns an IOException into empty preferences, then passes each Preferences snapshot
 * through a small Flow/FlowCollector pair that reads one key. Because the flows are cold, nothing
 * is read until a caller collects, and each collection reads the store separately. Only the
 * storage flow reaches back into the repository, to resolve a fallback directory from the
 * application context.
 */
package app.prefs

import android.app.Application
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.IOException

/**
 * Key names are the on-disk identifiers in the preferences file, so renaming one makes earlier
 * saved values unreadable under the new key.
 */
internal object PrefKeys {
    val QUALITY_KEY = intPreferencesKey("quality")
    val OPENED_KEY = intPreferencesKey("opened")
    val REVIEW_KEY = booleanPreferencesKey("review")
    val FORMAT_KEY = intPreferencesKey("format")
    val GRID_KEY = booleanPreferencesKey("grid")
    val STORAGE_KEY = stringPreferencesKey("storage")
    val PREMIUM_KEY = intPreferencesKey("premium")
}

/**
 * All state lives in the DataStore reached through the application; the class itself holds only
 * flow definitions and keeps no cached values.
 */
@OptIn(InternalCoroutinesApi::class)
class DataStoreRepository(context: Application) {

    /**
     * Declared before the flow properties because property initializers run in declaration order,
     * and every flow below calls application.appDataStore while the object is being built.
     */
    val application = context


    /**
     * Each wrapper pairs a Flow with a FlowCollector: collect() forwards upstream snapshots into a
     * fresh inner collector, which emits one typed value per snapshot.
     */
    private class PremiumMemberFlow(private val flow: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(PremiumMemberCollector(collector))
        }

        private class PremiumMemberCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // A missing key yields 0, so an empty or unreadable store reports the same value
                // as a stored 0.
                collector.emit(preferences[PrefKeys.PREMIUM_KEY] ?: 0)
            }
        }
    }

    private class DefaultQualityFlow(private val flow: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(DefaultQualityCollector(collector))
        }

        private class DefaultQualityCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // Quality defaults to 100 when unset; after an IOException the empty preferences
                // make this flow emit 100 once and then complete.
                collector.emit(preferences[PrefKeys.QUALITY_KEY] ?: 100)
            }
        }
    }

    private class OpenedTimesFlow(private val flow: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(OpenedTimesCollector(collector))
        }

        private class OpenedTimesCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // Counts start at 0 when the key has never been written.
                collector.emit(preferences[PrefKeys.OPENED_KEY] ?: 0)
            }
        }
    }

    private class ReviewPromptedFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(ReviewPromptedCollector(collector))
        }

        private class ReviewPromptedCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // An absent flag reads as false, so an unset store and a stored false look the
                // same to collectors.
                collector.emit(preferences[PrefKeys.REVIEW_KEY] ?: false)
            }
        }

    }

    private class FormatTypeFlow(private val flow: Flow<Preferences>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            flow.collect(FormatTypeCollector(collector))
        }

        private class FormatTypeCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // Format falls back to 0 when no value is stored.
                collector.emit(preferences[PrefKeys.FORMAT_KEY] ?: 0)
            }
        }

    }

    private class GridEnabledFlow(private val flow: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(GridEnabledCollector(collector))
        }

        private class GridEnabledCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(preferences: Preferences) {
                // Grid display counts as off unless true was explicitly saved.
                collector.emit(preferences[PrefKeys.GRID_KEY] ?: false)
            }
        }

    }

    /**
     * Takes the repository as well as the upstream flow because its fallback path needs the
     * application context, which the other wrappers do not use.
     */
    private class StorageDirectoryFlow(
        private val flow: Flow<Preferences>,
        private val repository: DataStoreRepository
    ) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(StorageDirectoryCollector(collector, repository))
        }

        private class StorageDirectoryCollector(
            private val collector: FlowCollector<String>,
            private val repository: DataStoreRepository
        ) : FlowCollector<Preferences> {
            /**
             * The fallback is computed again for every snapshot that lacks the key, so it follows
             * the current first external files directory instead of a cached one.
             */
            override suspend fun emit(preferences: Preferences) {
                // Without a stored directory, use the first external files directory of the app
                val storage = preferences[PrefKeys.STORAGE_KEY] ?: ContextCompat.getExternalFilesDirs(
                    repository.application.applicationContext,
                    null
                )[0].absolutePath + "/"
                // A stored path is emitted exactly as saved, while the computed fallback always
                // gets a trailing slash appended.
                collector.emit(storage)
            }
        }
    }

    /**
     * catch handles only failures from upstream; after emitting empty preferences the flow
     * completes, and any other exception is rethrown to the collector.
     */
    val isPremiumMember: Flow<Int> = PremiumMemberFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }
    )

    val defaultQuality: Flow<Int> = DefaultQualityFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                // This is the only flow that logs the read failure before falling back; all the
                // others substitute defaults without logging.
                Log.d("settings", it.message.toString())
                emit(emptyPreferences())
            } else throw it
        }
    )

    val openedTimes: Flow<Int> = OpenedTimesFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else throw it
        }
    )

    val reviewPrompted: Flow<Boolean> = ReviewPromptedFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else throw it
        }
    )

    val formatType: Flow<Int> = FormatTypeFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else throw it
        }
    )

    val isGridEnabled: Flow<Boolean> = GridEnabledFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else throw it
        }
    )

    /**
     * Passing this during construction works because application, the only member the collector
     * uses, is declared and set above this property.
     */
    val storageDirectory: Flow<String> = StorageDirectoryFlow(
        application.appDataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else throw it
        }, this
    )

}
