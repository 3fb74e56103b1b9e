/*
 * Use case for fetching the presets catalog, which LoadCatalog calls only when a refresh is due.
 */
package com.dravitia.lightroom.domain.usecase

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse

interface FetchPresetsCatalog {

  suspend operator fun invoke(): Resource<PresetsCatalogResponse>

}
