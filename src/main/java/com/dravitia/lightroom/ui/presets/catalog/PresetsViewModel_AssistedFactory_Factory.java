/*
 * Supplies PresetsViewModel_AssistedFactory objects to Dagger. It keeps providers for
 * GetPresetsCatalog and LoadCatalog and passes them, unresolved and in that order, to each
 * assisted factory it creates. Neither use case is fetched until that factory's create method
 * runs.
 */
package com.dravitia.lightroom.ui.presets.catalog;

import com.dravitia.lightroom.domain.interactor.LoadCatalog;
import com.dravitia.lightroom.domain.usecase.GetPresetsCatalog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresetsViewModel_AssistedFactory_Factory implements Factory<PresetsViewModel_AssistedFactory> {
  private final Provider<GetPresetsCatalog> getPresetsCatalogProvider;

  private final Provider<LoadCatalog> loadCatalogInteractorProvider;

  /**
   * The order of the two providers here and in create must match newInstance, since both
   * parameters are positional.
   */
  public PresetsViewModel_AssistedFactory_Factory(
      Provider<GetPresetsCatalog> getPresetsCatalogProvider,
      Provider<LoadCatalog> loadCatalogInteractorProvider) {
    this.getPresetsCatalogProvider = getPresetsCatalogProvider;
    this.loadCatalogInteractorProvider = loadCatalogInteractorProvider;
  }

  @Override
  public PresetsViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call; both stored providers are shared by all of
    // them.
    return newInstance(getPresetsCatalogProvider, loadCatalogInteractorProvider);
  }

  /**
   * Static shortcut that wraps the two providers in a new Factory.
   */
  public static PresetsViewModel_AssistedFactory_Factory create(
      Provider<GetPresetsCatalog> getPresetsCatalogProvider,
      Provider<LoadCatalog> loadCatalogInteractorProvider) {
    return new PresetsViewModel_AssistedFactory_Factory(getPresetsCatalogProvider, loadCatalogInteractorProvider);
  }

  public static PresetsViewModel_AssistedFactory newInstance(
      Provider<GetPresetsCatalog> getPresetsCatalog, Provider<LoadCatalog> loadCatalogInteractor) {
    return new PresetsViewModel_AssistedFactory(getPresetsCatalog, loadCatalogInteractor);
  }
}
