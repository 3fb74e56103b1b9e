/*
 * Forwards the fetch to PresetsCatalogRepository and returns its Resource as is. Handling success
 * and failure therefore rests with the repository and with the caller that saves the result.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import javax.inject.Inject

class FetchPresetsCatalogImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : FetchPresetsCatalog {

  override suspend fun invoke(): Resource<PresetsCatalogResponse> =
    repository.fetchPresetsCatalog()
}
