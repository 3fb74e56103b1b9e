/*
 * Connects a remote presets catalog to local DAO storage and hands callers domain DTOs.
 * fetchPresetsCatalog loads the catalog over the network and wraps the outcome in a Resource
 * instead of throwing, and savePresetsCatalog writes a fetched catalog into the DAOs. The read
 * methods return Flows from those same DAOs, so they only show what a save has already stored.
 * Each emitted entity or list is converted to CategoryDto or PackDto on the way out.
 */
package com.dravitia.lightroom.data.repository

import com.dravitia.lightroom.core.utils.network.Resource
import com.dravitia.lightroom.data.converter.CategoryFromDbConverter
import com.dravitia.lightroom.data.converter.CategoryFromNetworkConverter
import com.dravitia.lightroom.data.converter.PackFromDbConverter
import com.dravitia.lightroom.data.converter.PackFromNetworkConverter
import com.dravitia.lightroom.data.converter.PresetFromNetworkConverter
import com.dravitia.lightroom.data.database.dao.CategoryDao
import com.dravitia.lightroom.data.database.dao.CategoryPackDao
import com.dravitia.lightroom.data.database.dao.PackDao
import com.dravitia.lightroom.data.database.dao.PackPresetDao
import com.dravitia.lightroom.data.database.dao.PresetDao
import com.dravitia.lightroom.data.database.reference.CategoryPackCrossReference
import com.dravitia.lightroom.data.database.reference.PackPresetCrossReference
import com.dravitia.lightroom.data.network.api.ApiHelper
import com.dravitia.lightroom.data.network.model.PresetsCatalogResponse
import com.dravitia.lightroom.domain.dto.CategoryDto
import com.dravitia.lightroom.domain.dto.PackDto
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PresetsCatalogRepositoryImpl @Inject constructor(
    private val apiHelper: ApiHelper,
    private val categoryDao: CategoryDao,
    private val categoryPackDao: CategoryPackDao,
    private val packDao: PackDao,
    private val packPresetDao: PackPresetDao,
    private val presetDao: PresetDao
) : PresetsCatalogRepository {
    override suspend fun getPresetsCatalog(): Flow<List<CategoryDto>> {
        // Each list the DAO emits is converted element by element, and conversion only runs while
        // the Flow is being collected.
        return categoryDao.getCategoriesWithPacksAndPresets().map { entities ->
            entities.map { CategoryFromDbConverter.entityToDomain(it) }
        }
    }

    override suspend fun fetchPresetsCatalog(): Resource<PresetsCatalogResponse> {
        return try {
            val response = apiHelper.loadPresetsCatalog()
            // A non-successful HTTP status gives a fixed error message, while a successful
            // response with a null body gives "No presets found".
            if (response.isSuccessful) {
                response.body()?.let {
                    Resource.Success(it)
                } ?: Resource.Error("No presets found")
            } else {
                Resource.Error("Failed to load presets")
            }
        } catch (e: Exception) {
            // Any thrown exception, including a network failure, becomes an Error. A null message
            // turns into the text "null".
            Resource.Error(e.message.toString())
        }
    }

    /**
     * A resource without data, such as an error result, throws its message as an IOException
     * before any write, so the stored catalog stays as it was.
     */
    override suspend fun savePresetsCatalog(resource: Resource<PresetsCatalogResponse>) {
        val data = resource.data ?: throw IOException(resource.message)
        val packs = data.packsList.map {
            PackFromNetworkConverter.networkToEntity(it)
        }
        // Packs and presets are stored before any cross reference that points at their ids.
        packDao.insert(packs)

        val presets = data.presetsList.map {
            PresetFromNetworkConverter.networkToEntity(it)
        }
        presetDao.insert(presets)

        // One category-pack row is inserted per pair, so two categories listing three packs and
        // one pack make four separate insert calls.
        data.categoriesList.forEach { category ->
            category.packsIdsList.forEach { pack ->
                categoryPackDao.insert(
                    CategoryPackCrossReference(
                        category.id,
                        pack.id
                    )
                )
            }
        }

        // Pack-preset links come from each pack's own presetsIdsList, not from the presets list,
        // and they are inserted one row per pair.
        data.packsList.forEach { pack ->
            pack.presetsIdsList.forEach { preset ->
                packPresetDao.insert(
                    PackPresetCrossReference(
                        pack.id,
                        preset.id
                    )
                )
            }
        }

        val categories = data.categoriesList.map {
            CategoryFromNetworkConverter.networkToEntity(it)
        }
        // Categories are inserted last, after both kinds of cross reference are already stored.
        categoryDao.insert(categories)
    }

    override suspend fun getFavoritePacks(): Flow<List<PackDto>> {
        return packDao.getFavoritePacks().map { packs ->
            packs.map { PackFromDbConverter.entityToDomain(it) }
        }
    }

    override suspend fun markPackAsFavorite(packId: String, isFavorite: Boolean) {
        packDao.markPackAsFavorite(packId, isFavorite)
    }

    override suspend fun getPackDetails(packId: String): Flow<PackDto> {
        // Emits a single pack for the given id, converted by the same converter used for the pack
        // lists.
        return packDao.getPackDetails(packId).map {
            PackFromDbConverter.entityToDomain(it)
        }
    }

    override suspend fun getAllPacks(): Flow<List<PackDto>> {
        return packDao.getAllPacks().map { packs ->
            packs.map {
                PackFromDbConverter.entityToDomain(it)
            }
        }
    }

    override suspend fun getAllPresetsCount(): Int {
        // A one-time suspending read rather than a Flow, so the caller gets the count at the
        // moment of the call and no later updates.
        return presetDao.getAllPresetsCount()
    }

    override suspend fun getCategoryById(categoryId: String): Flow<CategoryDto> {
        // Uses the same category conversion as getPresetsCatalog, but for the one category
        // matching the id.
        return categoryDao.getCategoriesWithPacksAndPresetsById(categoryId).map {
            CategoryFromDbConverter.entityToDomain(it)
        }
    }
}
