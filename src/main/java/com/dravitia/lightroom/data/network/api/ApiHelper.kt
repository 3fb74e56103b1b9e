/*
 * Abstracts the catalog download as one suspend call that returns the raw Retrofit response.
 */
package com.dravitia.lightroom.data.network.api

import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse

import retrofit2.Response

interface ApiHelper {
    suspend fun loadPresetsCatalog(): Response<PresetsCatalogResponse>
}
