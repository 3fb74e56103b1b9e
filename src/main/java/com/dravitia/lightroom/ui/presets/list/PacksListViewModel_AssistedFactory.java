/*
 * Builds PacksListViewModel for the view-model factory: it holds providers of the two use cases
 * and asks each for an instance whenever a view model is created, so each view model gets whatever
 * those providers return at that moment.
 */
package com.dravitia.lightroom.ui.presets.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.dravitia.lightroom.domain.usecase.GetAllPacksList;
import com.dravitia.lightroom.domain.usecase.GetCategoryById;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PacksListViewModel_AssistedFactory implements ViewModelAssistedFactory<PacksListViewModel> {
  /**
   * Kept as a provider, not an instance, so the lookup is put off until create.
   */
  private final Provider<GetCategoryById> getCategoryById;

  private final Provider<GetAllPacksList> getAllPacksList;

  @Inject
  PacksListViewModel_AssistedFactory(Provider<GetCategoryById> getCategoryById,
      Provider<GetAllPacksList> getAllPacksList) {
    this.getCategoryById = getCategoryById;
    this.getAllPacksList = getAllPacksList;
  }

  /**
   * The use cases are taken from their providers on every create call, in constructor order. The handle
   * is unused.
   */
  @Override
  public PacksListViewModel create(SavedStateHandle handle) {
    return new PacksListViewModel(getCategoryById.get(), getAllPacksList.get());
  }
}
