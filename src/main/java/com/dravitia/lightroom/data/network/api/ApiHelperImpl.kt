/*
 * Forwards the catalog request unchanged to the injected ApiService and returns its Retrofit
 * response.
 */
package com.dravitia.lightroom.data.network.api

import javax.inject.Inject

class ApiHelperImpl @Inject constructor(private val apiService: ApiService) : ApiHelper {
    override suspend fun loadPresetsCatalog() = apiService.loadPresetsCatalog()
}
