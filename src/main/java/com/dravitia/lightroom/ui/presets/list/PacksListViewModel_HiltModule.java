/*
 * Adds PacksListViewModel's assisted factory to Dagger's multibound map of ViewModel factories.
 */
package com.dravitia.lightroom.ui.presets.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface PacksListViewModel_HiltModule {
  /**
   * The map key must match the view model's fully qualified class name, because the factory is
   * looked up by that name.
   */
  @Binds
  @IntoMap
  @StringKey("com.dravitia.lightroom.ui.presets.list.PacksListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(PacksListViewModel_AssistedFactory factory);
}
