/*
 * Stores category-to-pack link rows one per call and deletes every link at once; REPLACE makes
 * inserting an existing link overwrite it rather than fail.
 */
package com.dravitia.lightroom.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravitia.lightroom.data.database.reference.CategoryPackCrossReference

@Dao
interface CategoryPackDao {

    @Insert(entity = CategoryPackCrossReference::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(categoryPack: CategoryPackCrossReference)

    @Query("DELETE FROM categories_packs")
    suspend fun deleteAll()
}
