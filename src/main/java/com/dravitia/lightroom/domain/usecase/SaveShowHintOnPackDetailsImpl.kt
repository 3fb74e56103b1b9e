/*
 * Writes the given hint flag through the data store repository unchanged; it is the write
 * counterpart of the hint reading use case.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.repository.DataStoreRepository
import javax.inject.Inject

class SaveShowHintOnPackDetailsImpl @Inject constructor(
    private val repository: DataStoreRepository
) : SaveShowHintOnPackDetails {

    override suspend fun invoke(showHintOnPackDetails: Boolean) {
        repository.writeShowHintOnPackDetails(showHintOnPackDetails)
    }

}
