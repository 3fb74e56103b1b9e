/*
 * Declares persisted settings, read as flows and written by suspend calls: a pack-details hint
 * flag and a last refresh timestamp that may be null.
 */
package com.dravitia.lightroom.domain.repository

import kotlinx.coroutines.flow.Flow

interface DataStoreRepository {

  val readShowHintOnPackDetails: Flow<Boolean>

  val readLastRefreshedTime: Flow<Long?>

  suspend fun writeShowHintOnPackDetails(showHint: Boolean)

  suspend fun writeLastRefreshedTime(lastRefreshedTime: Long?)
}
