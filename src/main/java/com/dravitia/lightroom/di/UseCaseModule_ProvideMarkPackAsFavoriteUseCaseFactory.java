/*
 * Supplies MarkPackAsFavorite use cases to Dagger. get() pulls a PresetsCatalogRepository from its
 * provider and passes it through the module's provider method, which is checked for null. Each
 * get() runs the module method again, and this class keeps no result.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.PresetsCatalogRepository;
import com.dravitia.lightroom.domain.usecase.MarkPackAsFavorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory implements Factory<MarkPackAsFavorite> {
  private final Provider<PresetsCatalogRepository> repositoryProvider;

  public UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkPackAsFavorite get() {
    // The dependency is looked up on each call rather than held, so this factory never keeps a
    // repository reference of its own.
    return provideMarkPackAsFavoriteUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory create(
      Provider<PresetsCatalogRepository> repositoryProvider) {
    return new UseCaseModule_ProvideMarkPackAsFavoriteUseCaseFactory(repositoryProvider);
  }

  public static MarkPackAsFavorite provideMarkPackAsFavoriteUseCase(
      PresetsCatalogRepository repository) {
    // A null from the module becomes a NullPointerException here, so a missing use case fails at
    // the point of injection.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideMarkPackAsFavoriteUseCase(repository));
  }
}
