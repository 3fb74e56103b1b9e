/*
 * Hands out FirebaseRemoteConfig through RemoteConfigModule.provideRemoteConfig. The factory takes
 * no inputs and keeps no state, so create returns one shared instance from InstanceHolder.
 */
package com.dravitia.lightroom.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static RemoteConfigModule_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideRemoteConfig());
  }

  /**
   * The holder class loads on first access to INSTANCE, so the factory is built once, on demand.
   */
  private static final class InstanceHolder {
    private static final RemoteConfigModule_ProvideRemoteConfigFactory INSTANCE = new RemoteConfigModule_ProvideRemoteConfigFactory();
  }
}
