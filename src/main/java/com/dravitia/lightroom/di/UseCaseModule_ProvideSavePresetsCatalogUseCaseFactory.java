/*
 * Supplies SavePresetsCatalog use cases to Dagger. get() takes a PresetsCatalogRepository from its
 * provider and passes it through the module's provider method, which is null-checked. The same use
 * case type is one of LoadCatalog_Factory's four inputs. This factory caches nothing.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory implements Factory<SavePresetsCatalog> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePresetsCatalog get() {
    // The provider is consulted only when an instance is requested, not when the factory is built.
    return provideSavePresetsCatalogUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideSavePresetsCatalogUseCaseFactory(repositoryProvider);
  }

  public static SavePresetsCatalog provideSavePresetsCatalogUseCase(
      PresetsCatalogRepository repository) {
    // A null returned by the module method causes NullPointerException here rather than a null
    // dependency downstream.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSavePresetsCatalogUseCase(repository));
  }
}
