/*
 * Declares catalog access for the use cases. It offers flows of categories and packs, lookups by
 * id whose flows may emit null, and a favorite flag setter. It also has a fetch–save pair in which
 * the Resource returned by fetchPresetsCatalog is the input to savePresetsCatalog.
 */
package com.dravitia.lightroom.domain.repository

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse
import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.domain.dto.PackDto
import kotlinx.coroutines.flow.Flow

interface PresetsCatalogRepository {

  suspend fun getPresetsCatalog(): Flow<List<CategoryDto>>

  suspend fun getAllPresetsCount(): Int

  suspend fun getCategoryById(categoryId: String): Flow<CategoryDto?>

  suspend fun getAllPacks(): Flow<List<PackDto>>

  suspend fun getFavoritePacks(): Flow<List<PackDto>>

  suspend fun getPackDetails(packId: String): Flow<PackDto?>

  suspend fun markPackAsFavorite(packId: String, isFavorite: Boolean)

  suspend fun fetchPresetsCatalog(): Resource<PresetsCatalogResponse>

  suspend fun savePresetsCatalog(resource: Resource<PresetsCatalogResponse>)

}
