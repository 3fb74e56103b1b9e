/*
 * Suspending storage of water amounts keyed by date string, read per date or all together.
 */
package com.obriria.domain

interface WaterRepository {
    suspend fun addWater (currentDate:String, waterCount: Double)
    suspend fun getWaterRecords(): HashMap<String, Double>
    suspend fun getWaterForDate(currentDate:String):Double
}
