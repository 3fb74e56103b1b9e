/*
 * Serves packs with their presets as Flows, either all, only favorites or one by id, and writes
 * pack rows in bulk, sets the favorite column and clears the table.
 */
package com.dravitia.lightroom.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravitia.lightroom.data.database.entity.PackEntity
import com.dravitia.lightroom.data.database.relationship.PackWithPresets
import kotlinx.coroutines.flow.Flow

@Dao
interface PackDao {

    @Query("SELECT * FROM pack WHERE id=:packId")
    fun getPackDetails(packId: String): Flow<PackWithPresets>

    @Insert(entity = PackEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(packs: List<PackEntity>)

    @Query("SELECT * FROM pack")
    fun getAllPacks(): Flow<List<PackWithPresets>>

    @Query("SELECT * FROM pack WHERE is_favorite=1")
    fun getFavoritePacks(): Flow<List<PackWithPresets>>

    /**
     * Updates only is_favorite; an unknown packId changes no row. Room stores true as 1, the value
     * getFavoritePacks filters on.
     */
    @Query("UPDATE pack SET is_favorite=:isFavorite WHERE id=:packId")
    suspend fun markPackAsFavorite(packId: String, isFavorite: Boolean)

    @Query("DELETE FROM pack")
    suspend fun deleteAll()
}
