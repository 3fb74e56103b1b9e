/*
 * Supplies GetShowHintOnPackDetails use cases to Dagger. It reads from DataStoreRepository rather
 * than the catalog repository. get() resolves that repository through its provider, passes it to
 * the module method and checks the result for null. No instance is cached, so each get() repeats
 * the full chain.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.DataStoreRepository;
import com.dravitia.lightroom.domain.usecase.GetShowHintOnPackDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory implements Factory<GetShowHintOnPackDetails> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetShowHintOnPackDetails get() {
    // The repository is obtained lazily at call time, keeping construction of this factory free of
    // any repository work.
    return provideGetShowHintOnPackDetailsUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new UseCaseModule_ProvideGetShowHintOnPackDetailsUseCaseFactory(repositoryProvider);
  }

  public static GetShowHintOnPackDetails provideGetShowHintOnPackDetailsUseCase(
      DataStoreRepository repository) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // here, so injection fails at once.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetShowHintOnPackDetailsUseCase(repository));
  }
}
