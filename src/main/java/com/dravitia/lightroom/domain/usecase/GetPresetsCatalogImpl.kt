/*
 * Fulfils the catalog use case by returning the repository's catalog flow directly, with no
 * mapping or filtering, so collectors see exactly what the repository emits.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPresetsCatalogImpl @Inject constructor(
    private val repository: PresetsCatalogRepository
) : GetPresetsCatalog {

    override suspend fun invoke(): Flow<List<CategoryDto>> {
        return repository.getPresetsCatalog()
    }

}
