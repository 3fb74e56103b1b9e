/*
 * Reads categories with their nested packs and presets as Flows that Room re-emits whenever the
 * underlying tables change, and bulk-writes or clears the category table.
 */
package com.dravitia.lightroom.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravitia.lightroom.data.database.entity.CategoryEntity
import com.dravitia.lightroom.data.database.relationship.CategoryWithPacksAndPresets
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {

    @Query("SELECT * FROM category")
    fun getCategoriesWithPacksAndPresets(): Flow<List<CategoryWithPacksAndPresets>>

    @Query("SELECT * FROM category WHERE id=:categoryId")
    fun getCategoriesWithPacksAndPresetsById(categoryId: String): Flow<CategoryWithPacksAndPresets>

    /**
     * REPLACE deletes any row with the same key before inserting, so re-inserting a category
     * overwrites its stored title.
     */
    @Insert(entity = CategoryEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categories: List<CategoryEntity>)

    @Query("DELETE FROM category")
    suspend fun deleteAll()
}
