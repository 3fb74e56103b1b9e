/*
 * Forwards the pack id and favorite flag straight to the catalog repository; no check of the id is
 * made here, so unknown ids are left to the repository.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import javax.inject.Inject

class MarkPackAsFavoriteImpl @Inject constructor(
    private val repository: PresetsCatalogRepository
) : MarkPackAsFavorite {

    override suspend fun invoke(packId: String, isFavorite: Boolean) {
        repository.markPackAsFavorite(packId, isFavorite)
    }

}
