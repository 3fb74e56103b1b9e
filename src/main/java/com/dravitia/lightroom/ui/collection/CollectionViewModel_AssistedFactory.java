/*
 * Builds CollectionViewModel objects by keeping a Provider of GetFavoritePacks and, on each create
 * call, resolving it and passing the result to a new view model.
 */
package com.dravitia.lightroom.ui.collection;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.dravitia.lightroom.domain.usecase.GetFavoritePacks;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CollectionViewModel_AssistedFactory implements ViewModelAssistedFactory<CollectionViewModel> {
  private final Provider<GetFavoritePacks> getFavoritePacks;

  @Inject
  CollectionViewModel_AssistedFactory(Provider<GetFavoritePacks> getFavoritePacks) {
    this.getFavoritePacks = getFavoritePacks;
  }

  @Override
  public CollectionViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, and a new view model is built on every call.
    return new CollectionViewModel(getFavoritePacks.get());
  }
}
