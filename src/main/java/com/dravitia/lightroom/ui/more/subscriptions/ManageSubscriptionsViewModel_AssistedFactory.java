/*
 * Creates ManageSubscriptionsViewModel objects with no dependencies. The injected constructor is
 * empty, and create ignores its SavedStateHandle and returns a new view model on each call.
 */
package com.dravitia.lightroom.ui.more.subscriptions;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;

public final class ManageSubscriptionsViewModel_AssistedFactory implements ViewModelAssistedFactory<ManageSubscriptionsViewModel> {
  @Inject
  ManageSubscriptionsViewModel_AssistedFactory() {
  }

  @Override
  public ManageSubscriptionsViewModel create(SavedStateHandle handle) {
    return new ManageSubscriptionsViewModel();
  }
}
