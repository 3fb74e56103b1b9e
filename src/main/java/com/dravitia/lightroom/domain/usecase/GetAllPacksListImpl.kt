/*
 * Delegates to PresetsCatalogRepository.getAllPacks. The suspend call only obtains the flow, and
 * pack lists arrive only as that flow is collected.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetAllPacksListImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : GetAllPacksList {

  override suspend fun invoke(): Flow<List<PackDto>> =
    repository.getAllPacks()

}
