/*
 * Returns the repository's preset count as one value, not a flow, so callers must call again to
 * see changes.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import javax.inject.Inject

class GetAllPresetsCountImpl @Inject constructor(
  private val repository: PresetsCatalogRepository,
) : GetAllPresetsCount {

  override suspend fun invoke(): Int =
    repository.getAllPresetsCount()

}
