/*
 * Builds PresetsViewModel objects from two providers, one for GetPresetsCatalog and one for
 * LoadCatalog. Each create call resolves both and passes them to the view model in that order.
 */
package com.dravitia.lightroom.ui.presets.catalog;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.dravitia.lightroom.domain.interactor.LoadCatalog;
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PresetsViewModel_AssistedFactory implements ViewModelAssistedFactory<PresetsViewModel> {
  private final Provider<GetPresetsCatalog> getPresetsCatalog;

  private final Provider<LoadCatalog> loadCatalogInteractor;

  @Inject
  PresetsViewModel_AssistedFactory(Provider<GetPresetsCatalog> getPresetsCatalog,
      Provider<LoadCatalog> loadCatalogInteractor) {
    this.getPresetsCatalog = getPresetsCatalog;
    this.loadCatalogInteractor = loadCatalogInteractor;
  }

  @Override
  public PresetsViewModel create(SavedStateHandle handle) {
    // Both providers are resolved here, not in the constructor, so each view model gets whatever
    // the providers return at creation time. The SavedStateHandle is unused.
    return new PresetsViewModel(getPresetsCatalog.get(), loadCatalogInteractor.get());
  }
}
