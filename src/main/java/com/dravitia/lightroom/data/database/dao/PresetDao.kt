/*
 * Adds presets in bulk, counts the stored presets and clears the table.
 */
package com.dravitia.lightroom.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravitia.lightroom.data.database.entity.PresetEntity

@Dao
interface PresetDao {

    /**
     * IGNORE, unlike REPLACE in the other DAOs, keeps an existing row when a preset with the same
     * key arrives again and skips the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = PresetEntity::class)
    suspend fun insert(presets: List<PresetEntity>)

    @Query("SELECT COUNT(*) FROM preset")
    suspend fun getAllPresetsCount(): Int

    @Query("DELETE FROM preset")
    suspend fun deleteAll()
}
