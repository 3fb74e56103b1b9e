/*
 * Returns the data store repository's hint flag flow unchanged; no default value or transformation
 * is applied here.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.repository.DataStoreRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetShowHintOnPackDetailsImpl @Inject constructor(
    private val repository: DataStoreRepository
) : GetShowHintOnPackDetails {

    override suspend fun invoke(): Flow<Boolean> {
        return repository.readShowHintOnPackDetails
    }

}
