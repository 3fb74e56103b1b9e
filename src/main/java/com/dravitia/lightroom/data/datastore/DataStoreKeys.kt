/*
 * Defines the typed Preferences DataStore keys for a boolean pack-details hint flag and a long
 * last-refresh time.
 */
package com.dravitia.lightroom.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object DataStoreKeys {
    val SHOW_HINT_ON_PACK_DETAILS = booleanPreferencesKey("show_hint_on_pack_details")
    val LAST_REFRESHED_TIME = longPreferencesKey("last_refreshed_time")
}
