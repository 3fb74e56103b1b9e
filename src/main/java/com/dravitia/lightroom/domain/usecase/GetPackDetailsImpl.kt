/*
 * Forwards the pack id to PresetsCatalogRepository.getPackDetails and returns that flow as is. No
 * id check happens here, so even a blank id reaches the repository.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetPackDetailsImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : GetPackDetails {

  override suspend fun invoke(packId: String): Flow<PackDto?> =
    repository.getPackDetails(packId)

}
