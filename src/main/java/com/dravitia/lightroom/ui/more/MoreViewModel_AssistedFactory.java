/*
 * Creates MoreViewModel objects. It holds providers for an Android Context and a
 * FirebaseRemoteConfig, and each create call resolves both and passes them to the view model
 * constructor in that order.
 */
package com.dravitia.lightroom.ui.more;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MoreViewModel_AssistedFactory implements ViewModelAssistedFactory<MoreViewModel> {
  private final Provider<Context> context;

  private final Provider<FirebaseRemoteConfig> remoteConfig;

  @Inject
  MoreViewModel_AssistedFactory(Provider<Context> context,
      Provider<FirebaseRemoteConfig> remoteConfig) {
    this.context = context;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public MoreViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle argument is ignored; only the two resolved values are used.
    return new MoreViewModel(context.get(), remoteConfig.get());
  }
}
