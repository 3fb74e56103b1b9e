/*
 * A Hilt module that binds the two repository interfaces to their implementations.
 * DataStoreRepository gets only the application context, while PresetsCatalogRepository combines
 * the network ApiHelper with the five Room DAOs from DatabaseModule. Both are singletons, so every
 * use case shares one instance of each.
 */
package com.dravitia.lightroom.di

import android.content.Context

import com.dravitia.lightroom.data.database.dao.CategoryDao
import com.dravitia.lightroom.data.database.dao.CategoryPackDao
import com.dravitia.lightroom.data.database.dao.PackDao
import com.dravitia.lightroom.data.database.dao.PackPresetDao
import com.dravitia.lightroom.data.database.dao.PresetDao
import com.dravitia.lightroom.data.network.api.ApiHelper
import com.dravitia.lightroom.data.repository.DataStoreRepositoryImpl
import com.dravitia.lightroom.data.repository.PresetsCatalogRepositoryImpl
import com.dravitia.lightroom.domain.repository.DataStoreRepository
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    @Singleton
    @Provides
    fun provideDataStoreRepository(@ApplicationContext appContext: Context): DataStoreRepository {
        return DataStoreRepositoryImpl(appContext)
    }

    @Singleton
    @Provides
    fun providePresetsCatalogRepository(
        apiHelper: ApiHelper,
        categoryDao: CategoryDao,
        categoryPackDao: CategoryPackDao,
        packDao: PackDao,
        packPresetDao: PackPresetDao,
        presetDao: PresetDao
    ): PresetsCatalogRepository {
        // The DAOs are passed by position in the order category, category-pack, pack, pack-preset,
        // preset. Keep this order aligned with the PresetsCatalogRepositoryImpl constructor.
        return PresetsCatalogRepositoryImpl(apiHelper, categoryDao, categoryPackDao, packDao, packPresetDao, presetDao)
    }
}
