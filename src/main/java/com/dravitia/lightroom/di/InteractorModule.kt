/*
 * A Hilt module that assembles the singleton LoadCatalog interactor from four catalogue use cases
 * supplied by UseCaseModule.
 */
package com.dravitia.lightroom.di

import com.dravitia.lightroom.domain.interactor.LoadCatalog
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object InteractorModule {

    @Provides
    @Singleton
    fun provideLoadCatalogInteractor(
        fetchPresetsCatalog: FetchPresetsCatalog,
        getCatalogRefreshTime: GetCatalogRefreshTime,
        saveCatalogRefreshTime: SaveCatalogRefreshTime,
        savePresetsCatalog: SavePresetsCatalog
    ): LoadCatalog {
        // The arguments are positional and follow LoadCatalog's constructor order (refresh-time
        // getter and saver first, then fetch and save), not this method's parameter order.
        return LoadCatalog(getCatalogRefreshTime, saveCatalogRefreshTime, fetchPresetsCatalog, savePresetsCatalog)
    }
}
