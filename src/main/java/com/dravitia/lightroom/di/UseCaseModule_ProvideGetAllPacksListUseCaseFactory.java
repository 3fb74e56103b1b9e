/*
 * Produces a GetAllPacksList use case. Each get call fetches the PresetsCatalogRepository from its
 * provider and hands it to UseCaseModule.provideGetAllPacksListUseCase. create builds the factory
 * around the provider without resolving the repository.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetAllPacksList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetAllPacksListUseCaseFactory implements Factory<GetAllPacksList> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetAllPacksListUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllPacksList get() {
    return provideGetAllPacksListUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetAllPacksListUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetAllPacksListUseCaseFactory(repositoryProvider);
  }

  public static GetAllPacksList provideGetAllPacksListUseCase(PresetsCatalogRepository repository) {
    // If the module returns null, checkNotNullFromProvides throws instead of passing null along.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetAllPacksListUseCase(repository));
  }
}
