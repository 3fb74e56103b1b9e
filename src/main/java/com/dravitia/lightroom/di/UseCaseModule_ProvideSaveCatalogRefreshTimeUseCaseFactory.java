/*
 * Supplies SaveCatalogRefreshTime use cases to Dagger. get() resolves a DataStoreRepository from
 * the stored provider and passes it to the module's matching method, then checks the result for
 * null. The same use case type is one of LoadCatalog_Factory's inputs.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.DataStoreRepository;
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory implements Factory<SaveCatalogRefreshTime> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveCatalogRefreshTime get() {
    // Each call resolves the repository afresh. This class stores only the provider, never a
    // repository.
    return provideSaveCatalogRefreshTimeUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new UseCaseModule_ProvideSaveCatalogRefreshTimeUseCaseFactory(repositoryProvider);
  }

  public static SaveCatalogRefreshTime provideSaveCatalogRefreshTimeUseCase(
      DataStoreRepository repository) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException, so
    // dependents such as LoadCatalog never receive null here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSaveCatalogRefreshTimeUseCase(repository));
  }
}
