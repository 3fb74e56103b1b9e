/*
 * Declares the Room database with three entity tables, for categories, packs and presets, plus two
 * cross-reference tables linking categories to packs and packs to presets, and exposes one DAO for
 * each of these five tables to read and write them.
 */
package com.dravitia.lightroom.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dravitia.lightroom.BuildConfig
import com.dravitia.lightroom.data.database.dao.CategoryDao
import com.dravitia.lightroom.data.database.dao.CategoryPackDao
import com.dravitia.lightroom.data.database.dao.PackDao
import com.dravitia.lightroom.data.database.dao.PackPresetDao
import com.dravitia.lightroom.data.database.dao.PresetDao
import com.dravitia.lightroom.data.database.entity.CategoryEntity
import com.dravitia.lightroom.data.database.entity.PackEntity
import com.dravitia.lightroom.data.database.entity.PresetEntity
import com.dravitia.lightroom.data.database.reference.CategoryPackCrossReference
import com.dravitia.lightroom.data.database.reference.PackPresetCrossReference

/**
 * The schema version comes from BuildConfig, so the build sets it; with exportSchema false, Room
 * writes no schema file for it.
 */
@Database(
    entities = [
        CategoryEntity::class,
        PackEntity::class,
        PresetEntity::class,
        CategoryPackCrossReference::class,
        PackPresetCrossReference::class,
    ],
    version = BuildConfig.DATABASE_VERSION,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    abstract fun categoryPackDao(): CategoryPackDao

    abstract fun presetDao(): PresetDao

    abstract fun packDao(): PackDao

    abstract fun packPresetDao(): PackPresetDao
}
