/*
 * A Hilt module that builds the app's Room database once for the application's lifetime and
 * exposes its five DAOs as injectable types. Every DAO provider takes the singleton AppDatabase,
 * so all DAOs work on the same database file.
 */
package com.dravitia.lightroom.di

import android.content.Context

import androidx.room.Room

import com.dravitia.lightroom.BuildConfig
import com.dravitia.lightroom.data.database.AppDatabase
import com.dravitia.lightroom.data.database.dao.CategoryDao
import com.dravitia.lightroom.data.database.dao.CategoryPackDao
import com.dravitia.lightroom.data.database.dao.PackDao
import com.dravitia.lightroom.data.database.dao.PackPresetDao
import com.dravitia.lightroom.data.database.dao.PresetDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * The singleton scope means the builder runs only once. The application context keeps the
     * database from holding on to an Activity.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext appContext: Context): AppDatabase {
        // The file name comes from BuildConfig.DATABASE_NAME, so build variants can use different
        // files. build() does not open the file; Room opens it on the first query.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            BuildConfig.DATABASE_NAME
        ).build()
    }

    /**
     * The DAO providers are unscoped, so Hilt calls them for each injection, but every result
     * comes from the one scoped AppDatabase.
     */
    @Provides
    fun provideCategoryDao(appDatabase: AppDatabase): CategoryDao = appDatabase.categoryDao()

    @Provides
    fun provideCategoryPackDao(appDatabase: AppDatabase): CategoryPackDao = appDatabase.categoryPackDao()

    @Provides
    fun providePackDao(appDatabase: AppDatabase): PackDao = appDatabase.packDao()

    @Provides
    fun providePackPresetDao(appDatabase: AppDatabase): PackPresetDao = appDatabase.packPresetDao()

    @Provides
    fun providePresetDao(appDatabase: AppDatabase): PresetDao = appDatabase.presetDao()
}
