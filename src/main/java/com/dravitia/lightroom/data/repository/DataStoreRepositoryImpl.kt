/*
 * Stores two user settings in a Preferences DataStore: whether to show a hint on pack details, and
 * a last-refreshed timestamp. Writes are suspend edits to the store, and reads are Flows that map
 * each emitted preferences snapshot to the stored value or a fixed default. Because of those
 * defaults, readers always get a value, even before anything has been written.
 */
package com.dravitia.lightroom.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.dravitia.lightroom.BuildConfig
import com.dravitia.lightroom.data.datastore.DataStoreKeys
import com.dravitia.lightroom.domain.repository.DataStoreRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DataStoreRepository {

    /**
     * Both reads and writes go through this one delegated store, whose file name comes from the
     * build configuration.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = BuildConfig.PREFERENCES_DATA_STORE_NAME)

    override suspend fun writeShowHintOnPackDetails(showHint: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[DataStoreKeys.SHOW_HINT_ON_PACK_DETAILS] = showHint
        }
    }

    override val readShowHintOnPackDetails: Flow<Boolean>
        get() = context.dataStore.data.map { preferences ->
            preferences[DataStoreKeys.SHOW_HINT_ON_PACK_DETAILS] ?: true
        }

    override suspend fun writeLastRefreshedTime(lastRefreshedTime: Long?) {
        // A null time writes nothing and leaves any earlier stored time in place.
        lastRefreshedTime?.let {
            context.dataStore.edit { preferences ->
                preferences[DataStoreKeys.LAST_REFRESHED_TIME] = it
            }
        }
    }

    override val readLastRefreshedTime: Flow<Long>
        get() = context.dataStore.data.map { preferences ->
            preferences[DataStoreKeys.LAST_REFRESHED_TIME] ?: -1L
        }

}
