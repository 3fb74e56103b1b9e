/*
 * Supplies GetPresetsCatalog use cases to Dagger. get() takes a PresetsCatalogRepository from the
 * stored provider and passes it to the module's provider method, and the result is checked for
 * null. No instance is kept between calls.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory implements Factory<GetPresetsCatalog> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPresetsCatalog get() {
    // Each call asks the provider again. Whether that yields the same repository depends on how
    // the repository is bound, not on this class.
    return provideGetPresetsCatalogUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetPresetsCatalogUseCaseFactory(repositoryProvider);
  }

  public static GetPresetsCatalog provideGetPresetsCatalogUseCase(
      PresetsCatalogRepository repository) {
    // The static form lets callers that already hold a repository reuse the same null-checked path
    // without a provider.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetPresetsCatalogUseCase(repository));
  }
}
