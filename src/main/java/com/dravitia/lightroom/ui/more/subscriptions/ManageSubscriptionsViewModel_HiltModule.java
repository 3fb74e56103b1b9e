/*
 * Adds ManageSubscriptionsViewModel_AssistedFactory to a Dagger map of view model factories, under
 * the full ManageSubscriptionsViewModel class name as its string key.
 */
package com.dravitia.lightroom.ui.more.subscriptions;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ManageSubscriptionsViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dravitia.lightroom.ui.more.subscriptions.ManageSubscriptionsViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ManageSubscriptionsViewModel_AssistedFactory factory);
}
