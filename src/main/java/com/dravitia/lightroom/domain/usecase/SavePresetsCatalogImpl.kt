/*
 * Hands the Resource-wrapped catalog response unchanged to the catalog repository; this class does
 * not inspect the resource, so whatever state it carries is handled by the repository.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import javax.inject.Inject

class SavePresetsCatalogImpl @Inject constructor(
    private val repository: PresetsCatalogRepository
) : SavePresetsCatalog {

    override suspend fun invoke(resource: Resource<PresetsCatalogResponse>) {
        repository.savePresetsCatalog(resource)
    }

}
