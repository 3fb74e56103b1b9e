/*
 * A Hilt module that binds each use-case interface to its Impl class and hands each Impl exactly
 * one repository. Nine use cases take the catalogue repository and four take DataStoreRepository.
 * All thirteen are singletons, and because the repositories are singletons too, every use case
 * works on the same shared store. The fetch, save and refresh-time bindings here are the ones
 * InteractorModule passes into LoadCatalog, so changing them also changes how the catalogue is
 * loaded.
 */
package com.dravitia.lightroom.di

import com.dravitia.lightroom.domain.repository.DataStoreRepository
import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalogImpl
import com.dravitia.lightroom.domain.usecase.GetAllPacksList
import com.dravitia.lightroom.domain.usecase.GetAllPacksListImpl
import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount
import com.dravitia.lightroom.domain.usecase.GetAllPresetsCountImpl
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTimeImpl
import com.dravitia.lightroom.domain.usecase.GetCategoryById
import com.dravitia.lightroom.domain.usecase.GetCategoryByIdImpl
import com.dravitia.lightroom.domain.usecase.GetFavoritePacks
import com.dravitia.lightroom.domain.usecase.GetFavoritePacksImpl
import com.dravitia.lightroom.domain.usecase.GetPackDetails
import com.dravitia.lightroom.domain.usecase.GetPackDetailsImpl
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalogImpl
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetailsImpl
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavoriteImpl
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTimeImpl
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalogImpl
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetailsImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * This is LoadCatalog's fetch step. It gets the singleton catalogue repository, which holds
     * both the ApiHelper and the DAOs.
     */
    @Provides
    @Singleton
    fun provideFetchPresetsCatalogUseCase(repository: PresetsCatalogRepository): FetchPresetsCatalog {
        return FetchPresetsCatalogImpl(repository)
    }

    /**
     * The count, pack list, category, pack details and catalogue providers all share this same
     * catalogue repository instance.
     */
    @Provides
    @Singleton
    fun provideGetAllPresetsCountUseCase(repository: PresetsCatalogRepository): GetAllPresetsCount {
        return GetAllPresetsCountImpl(repository)
    }

    @Provides
    @Singleton
    fun provideGetAllPacksListUseCase(repository: PresetsCatalogRepository): GetAllPacksList {
        return GetAllPacksListImpl(repository)
    }

    /**
     * The refresh time lives behind DataStoreRepository, separate from the catalogue DAOs, and
     * LoadCatalog reads it through this binding.
     */
    @Provides
    @Singleton
    fun provideGetCatalogRefreshTimeUseCase(repository: DataStoreRepository): GetCatalogRefreshTime {
        return GetCatalogRefreshTimeImpl(repository)
    }

    @Provides
    @Singleton
    fun provideGetCategoryByIdUseCase(repository: PresetsCatalogRepository): GetCategoryById {
        return GetCategoryByIdImpl(repository)
    }

    @Provides
    @Singleton
    fun provideGetFavoritePacksUseCase(repository: PresetsCatalogRepository): GetFavoritePacks {
        return GetFavoritePacksImpl(repository)
    }

    @Provides
    @Singleton
    fun provideGetPackDetailsUseCase(repository: PresetsCatalogRepository): GetPackDetails {
        return GetPackDetailsImpl(repository)
    }

    @Provides
    @Singleton
    fun provideGetPresetsCatalogUseCase(repository: PresetsCatalogRepository): GetPresetsCatalog {
        return GetPresetsCatalogImpl(repository)
    }

    /**
     * The reader side of the pack-details hint flag. Its writer is bound at the end of this module
     * to the same DataStoreRepository.
     */
    @Provides
    @Singleton
    fun provideGetShowHintOnPackDetailsUseCase(repository: DataStoreRepository): GetShowHintOnPackDetails {
        return GetShowHintOnPackDetailsImpl(repository)
    }

    /**
     * Marking a pack and GetFavoritePacks both go through the one catalogue repository instance.
     */
    @Provides
    @Singleton
    fun provideMarkPackAsFavoriteUseCase(repository: PresetsCatalogRepository): MarkPackAsFavorite {
        return MarkPackAsFavoriteImpl(repository)
    }

    /**
     * This is the writer for GetCatalogRefreshTime. Both must reach the same DataStoreRepository,
     * which the singleton scope in RepositoryModule provides.
     */
    @Provides
    @Singleton
    fun provideSaveCatalogRefreshTimeUseCase(repository: DataStoreRepository): SaveCatalogRefreshTime {
        return SaveCatalogRefreshTimeImpl(repository)
    }

    /**
     * This is LoadCatalog's save step, backed by the same repository as the fetch step.
     */
    @Provides
    @Singleton
    fun provideSavePresetsCatalogUseCase(repository: PresetsCatalogRepository): SavePresetsCatalog {
        return SavePresetsCatalogImpl(repository)
    }

    /**
     * This writes the hint flag that GetShowHintOnPackDetails reads, through the shared
     * DataStoreRepository.
     */
    @Provides
    @Singleton
    fun provideSaveShowHintOnPackDetailsUseCase(repository: DataStoreRepository): SaveShowHintOnPackDetails {
        return SaveShowHintOnPackDetailsImpl(repository)
    }
}
