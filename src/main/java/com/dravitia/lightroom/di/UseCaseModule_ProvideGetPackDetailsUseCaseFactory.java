/*
 * Supplies GetPackDetails use cases to Dagger by handing a PresetsCatalogRepository from its
 * provider to UseCaseModule's matching method. Every get() repeats both the provider lookup and
 * the module call, with no caching.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetPackDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetPackDetailsUseCaseFactory implements Factory<GetPackDetails> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetPackDetailsUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPackDetails get() {
    // The provider is only consulted inside get(), so building the factory does not build a
    // repository.
    return provideGetPackDetailsUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetPackDetailsUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetPackDetailsUseCaseFactory(repositoryProvider);
  }

  public static GetPackDetails provideGetPackDetailsUseCase(PresetsCatalogRepository repository) {
    // A null return from the module method is turned into a NullPointerException here instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetPackDetailsUseCase(repository));
  }
}
