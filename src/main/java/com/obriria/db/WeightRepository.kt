/*
 * Contract for reading and saving weight records, either as observable Flows or as one-shot
 * suspend calls.
 */
package com.obriria.db

import com.obriria.db.entity.WeightRecord
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface WeightRepository {
    fun getWeightRecordsList(): Flow<List<WeightRecord>>
    suspend fun getWeightRecords(start: Date, end: Date): List<WeightRecord>
    fun getInitW(): Flow<WeightRecord>
    /**
     * The suspend lookups can return null, while the Flow counterparts emit non-null records.
     */
    suspend fun getInitialRecord(): WeightRecord?
    fun getLastWeight(): Flow<WeightRecord>
    suspend fun getLastRecord(): WeightRecord?
    suspend fun trackWeight(weight: Double, chosenDate: Date, isInit: Boolean)
}
