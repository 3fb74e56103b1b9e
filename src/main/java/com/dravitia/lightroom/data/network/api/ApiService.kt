/*
 * Declares a suspending Retrofit GET on api/v1/list, resolved against the configured base URL,
 * that returns the catalog.
 */
package com.dravitia.lightroom.data.network.api

import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse

import retrofit2.Response
import retrofit2.http.GET

interface ApiService {
    @GET("api/v1/list")
    suspend fun loadPresetsCatalog(): Response<PresetsCatalogResponse>
}
