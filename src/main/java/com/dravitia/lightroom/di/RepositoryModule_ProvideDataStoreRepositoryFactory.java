/*
 * Supplies a DataStoreRepository to the Dagger graph. Each get call passes the Context from
 * appContextProvider to RepositoryModule.provideDataStoreRepository, and create builds the factory
 * from that provider.
 */
package com.dravitia.lightroom.di;

import android.content.Context;

import com.dravitia.lightroom.domain.repository.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDataStoreRepositoryFactory implements Factory<DataStoreRepository> {
  private final Provider<Context> appContextProvider;

  public RepositoryModule_ProvideDataStoreRepositoryFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStoreRepository get() {
    // The Context is resolved only when get runs, not when the factory is created.
    return provideDataStoreRepository(appContextProvider.get());
  }

  public static RepositoryModule_ProvideDataStoreRepositoryFactory create(
      Provider<Context> appContextProvider) {
    return new RepositoryModule_ProvideDataStoreRepositoryFactory(appContextProvider);
  }

  public static DataStoreRepository provideDataStoreRepository(Context appContext) {
    // Throws when the module returns null, so the graph never holds a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDataStoreRepository(appContext));
  }
}
