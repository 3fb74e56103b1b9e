/*
 * Use case contract that stores a catalog response still wrapped in its network Resource rather
 * than unwrapped data.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse

interface SavePresetsCatalog {
    suspend operator fun invoke(resource: Resource<PresetsCatalogResponse>)
}
