/*
 * Adds CollectionViewModel_AssistedFactory to a Dagger map of view model factories, under the
 * CollectionViewModel class name as its string key.
 */
package com.dravitia.lightroom.ui.collection;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CollectionViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.dravitia.lightroom.ui.collection.CollectionViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CollectionViewModel_AssistedFactory factory);
}
