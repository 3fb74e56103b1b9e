/*
 * Records the catalog refresh moment by converting the given Date with DateConverter into the
 * timestamp form that the data store repository writes.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.conversion.DateConverter
import com.dravitia.lightroom.domain.repository.DataStoreRepository
import java.util.Date
import javax.inject.Inject

class SaveCatalogRefreshTimeImpl @Inject constructor(
    val repository: DataStoreRepository
) : SaveCatalogRefreshTime {

    override suspend fun invoke(lastRefreshedTime: Date) {
        repository.writeLastRefreshedTime(DateConverter.dateToTimestamp(lastRefreshedTime))
    }

}
