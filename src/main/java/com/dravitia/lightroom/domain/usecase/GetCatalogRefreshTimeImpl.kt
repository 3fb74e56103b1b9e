/*
 * Maps each stored timestamp from DataStoreRepository to a Date through
 * DateConverter.fromTimestamp. LoadCatalog treats a null result as never refreshed and fetches at
 * once.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.conversion.DateConverter
import com.dravitia.lightroom.domain.repository.DataStoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date
import javax.inject.Inject

class GetCatalogRefreshTimeImpl @Inject constructor(
  val repository: DataStoreRepository,
) : GetCatalogRefreshTime {

  override suspend fun invoke(): Flow<Date?> =
    repository.readLastRefreshedTime.map { DateConverter.fromTimestamp(it) }
}
