/*
 * Produces a FetchPresetsCatalog use case. Each get call resolves the PresetsCatalogRepository
 * from repositoryProvider and passes it to UseCaseModule.provideFetchPresetsCatalogUseCase. create
 * wraps the provider, and the static provide method can be called directly with a repository.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory implements Factory<FetchPresetsCatalog> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchPresetsCatalog get() {
    return provideFetchPresetsCatalogUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideFetchPresetsCatalogUseCaseFactory(repositoryProvider);
  }

  public static FetchPresetsCatalog provideFetchPresetsCatalogUseCase(
      PresetsCatalogRepository repository) {
    // A null use case from the module throws here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFetchPresetsCatalogUseCase(repository));
  }
}
