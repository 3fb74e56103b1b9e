/*
 * Produces a GetCategoryById use case. Each get call resolves the PresetsCatalogRepository from
 * repositoryProvider and hands it to UseCaseModule.provideGetCategoryByIdUseCase. create wraps the
 * provider, leaving resolution until get runs.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetCategoryById;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetCategoryByIdUseCaseFactory implements Factory<GetCategoryById> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetCategoryByIdUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCategoryById get() {
    return provideGetCategoryByIdUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetCategoryByIdUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetCategoryByIdUseCaseFactory(repositoryProvider);
  }

  public static GetCategoryById provideGetCategoryByIdUseCase(PresetsCatalogRepository repository) {
    // checkNotNullFromProvides throws if the module returns null, so the graph never receives a
    // null GetCategoryById.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetCategoryByIdUseCase(repository));
  }
}
