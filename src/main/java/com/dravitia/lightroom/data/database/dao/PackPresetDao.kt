/*
 * Inserts pack-to-preset link rows one per call, replacing any row with the same key, and deletes
 * all links in one statement.
 */
package com.dravitia.lightroom.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravitia.lightroom.data.database.reference.PackPresetCrossReference

@Dao
interface PackPresetDao {

    @Insert(entity = PackPresetCrossReference::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(packPreset: PackPresetCrossReference)

    @Query("DELETE FROM packs_presets")
    suspend fun deleteAll()
}
