/*
 * Supplies the base URL string from NetworkModule.INSTANCE.provideBaseUrl and calls the module
 * again on each get. The factory has no inputs, so create always returns one shared instance.
 */
package com.dravitia.lightroom.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static NetworkModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrl());
  }

  /**
   * JVM class-initialization rules create the holder's field once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideBaseUrlFactory INSTANCE = new NetworkModule_ProvideBaseUrlFactory();
  }
}
