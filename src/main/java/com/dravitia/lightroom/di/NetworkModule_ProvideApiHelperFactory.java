/*
 * Supplies the ApiHelper binding. Each get takes an ApiHelperImpl from the stored provider and
 * passes it to NetworkModule.INSTANCE.provideApiHelper, and the result must be non-null. create
 * wraps a provider in a new factory. provideApiHelper can also be called directly with an instance
 * already in hand.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.data.network.api.ApiHelper;
import com.dravitia.lightroom.data.network.api.ApiHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final Provider<ApiHelperImpl> apiHelperProvider;

  public NetworkModule_ProvideApiHelperFactory(Provider<ApiHelperImpl> apiHelperProvider) {
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper(apiHelperProvider.get());
  }

  public static NetworkModule_ProvideApiHelperFactory create(Provider<ApiHelperImpl> apiHelperProvider) {
    return new NetworkModule_ProvideApiHelperFactory(apiHelperProvider);
  }

  public static ApiHelper provideApiHelper(ApiHelperImpl apiHelper) {
    // If the module method returns null, this throws instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiHelper(apiHelper));
  }
}
