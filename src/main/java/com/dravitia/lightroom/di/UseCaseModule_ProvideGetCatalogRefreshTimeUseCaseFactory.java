/*
 * Produces a GetCatalogRefreshTime use case backed by the DataStoreRepository rather than the
 * catalog repository. Each get call resolves that repository from its provider and passes it to
 * UseCaseModule.provideGetCatalogRefreshTimeUseCase.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.DataStoreRepository;
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory implements Factory<GetCatalogRefreshTime> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCatalogRefreshTime get() {
    // The repository is fetched afresh from the provider on each get, not captured when the
    // factory is built.
    return provideGetCatalogRefreshTimeUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetCatalogRefreshTimeUseCaseFactory(repositoryProvider);
  }

  public static GetCatalogRefreshTime provideGetCatalogRefreshTimeUseCase(
      DataStoreRepository repository) {
    // A null use case from the module throws here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCatalogRefreshTimeUseCase(repository));
  }
}
