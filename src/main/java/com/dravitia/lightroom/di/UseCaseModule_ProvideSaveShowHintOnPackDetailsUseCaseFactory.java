/*
 * Supplies SaveShowHintOnPackDetails use cases to Dagger, built on DataStoreRepository like
 * GetShowHintOnPackDetails. get() resolves the repository through its provider, passes it to the
 * module method and checks the result for null. Each get() repeats the lookup and the module call,
 * with no caching.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.repository.DataStoreRepository;
import com.dravitia.lightroom.domain.usecase.SaveShowHintOnPackDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory implements Factory<SaveShowHintOnPackDetails> {
  private final Provider<DataStoreRepository> repositoryProvider;

  public UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory(
      Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveShowHintOnPackDetails get() {
    // The repository is requested from the provider at call time, so this factory holds only the
    // provider.
    return provideSaveShowHintOnPackDetailsUseCase(repositoryProvider.get());
  }

  public static UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory create(
      Provider<DataStoreRepository> repositoryProvider) {
    return new UseCaseModule_ProvideSaveShowHintOnPackDetailsUseCaseFactory(repositoryProvider);
  }

  public static SaveShowHintOnPackDetails provideSaveShowHintOnPackDetailsUseCase(
      DataStoreRepository repository) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, stopping
    // injection before a null use case is handed out.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSaveShowHintOnPackDetailsUseCase(repository));
  }
}
