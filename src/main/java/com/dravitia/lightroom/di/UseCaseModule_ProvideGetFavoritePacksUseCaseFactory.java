/*
 * Supplies GetFavoritePacks use cases to Dagger. get() takes a PresetsCatalogRepository from the
 * stored provider and passes it through the module's provider method, which checks the result for
 * null. Nothing is cached here, so every get() asks for the repository again and calls the module
 * again.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.GetFavoritePacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetFavoritePacksUseCaseFactory implements Factory<GetFavoritePacks> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideGetFavoritePacksUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFavoritePacks get() {
    // The repository is fetched here rather than in the constructor, so the factory can be built
    // before its dependency can be resolved.
    return provideGetFavoritePacksUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetFavoritePacksUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetFavoritePacksUseCaseFactory(repositoryProvider);
  }

  public static GetFavoritePacks provideGetFavoritePacksUseCase(
      PresetsCatalogRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // caller never receives a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetFavoritePacksUseCase(repository));
  }
}
