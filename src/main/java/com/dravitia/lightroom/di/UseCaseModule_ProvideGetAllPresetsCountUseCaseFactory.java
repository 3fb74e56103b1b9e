/*
 * Produces a GetAllPresetsCount use case. On each get, it resolves the PresetsCatalogRepository
 * and passes it to UseCaseModule.provideGetAllPresetsCountUseCase. The static methods let callers
 * build the factory from a provider or obtain the use case from a repository directly.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetAllPresetsCount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory implements Factory<GetAllPresetsCount> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllPresetsCount get() {
    return provideGetAllPresetsCountUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetAllPresetsCountUseCaseFactory(repositoryProvider);
  }

  public static GetAllPresetsCount provideGetAllPresetsCountUseCase(
      PresetsCatalogRepository repository) {
    // Wrapping the module call in checkNotNullFromProvides turns a null result into an exception
    // at this point.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetAllPresetsCountUseCase(repository));
  }
}
