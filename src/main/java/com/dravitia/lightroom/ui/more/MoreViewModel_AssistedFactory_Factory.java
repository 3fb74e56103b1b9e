/*
 * Lets Dagger obtain MoreViewModel_AssistedFactory objects. It stores the Context and
 * FirebaseRemoteConfig providers and forwards them, still unresolved, to each new factory, so the
 * actual values are fetched only when create later builds a view model.
 */
package com.dravitia.lightroom.ui.more;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_AssistedFactory_Factory implements Factory<MoreViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MoreViewModel_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MoreViewModel_AssistedFactory get() {
    // Builds a fresh assisted factory on every call; all of them share the same two providers.
    return newInstance(contextProvider, remoteConfigProvider);
  }

  public static MoreViewModel_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MoreViewModel_AssistedFactory_Factory(contextProvider, remoteConfigProvider);
  }

  /**
   * Static, so an assisted factory can be built from two providers without first making this
   * Factory.
   */
  public static MoreViewModel_AssistedFactory newInstance(Provider<Context> context,
      Provider<FirebaseRemoteConfig> remoteConfig) {
    return new MoreViewModel_AssistedFactory(context, remoteConfig);
  }
}
