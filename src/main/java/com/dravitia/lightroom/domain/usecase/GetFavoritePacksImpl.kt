/*
 * Returns the flow from PresetsCatalogRepository.getFavoritePacks as is, so the repository alone
 * decides which packs count as favorites.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetFavoritePacksImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : GetFavoritePacks {

  override suspend fun invoke(): Flow<List<PackDto>> =
    repository.getFavoritePacks()

}
