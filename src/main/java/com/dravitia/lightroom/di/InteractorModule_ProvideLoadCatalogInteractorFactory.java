/*
 * Builds a LoadCatalog for the Dagger graph from four use cases: fetching and saving the presets
 * catalog, and reading and saving the catalog refresh time. Each get call asks every provider for
 * an instance and passes all four to InteractorModule.provideLoadCatalogInteractor. The static
 * create method only wraps the four providers and resolves none of them.
 */
package com.dravitia.lightroom.di;

import com.dravitia.lightroom.domain.interactor.LoadCatalog;
import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog;
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideLoadCatalogInteractorFactory implements Factory<LoadCatalog> {
  /**
   * All four dependencies are held as providers, so nothing is built until get runs. Whether each
   * get call yields new or shared use-case instances depends on what the providers return.
   */
  private final Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider;

  private final Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider;

  private final Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider;

  private final Provider<SavePresetsCatalog> savePresetsCatalogProvider;

  public InteractorModule_ProvideLoadCatalogInteractorFactory(
      Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider,
      Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider,
      Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider,
      Provider<SavePresetsCatalog> savePresetsCatalogProvider) {
    this.fetchPresetsCatalogProvider = fetchPresetsCatalogProvider;
    this.getCatalogRefreshTimeProvider = getCatalogRefreshTimeProvider;
    this.saveCatalogRefreshTimeProvider = saveCatalogRefreshTimeProvider;
    this.savePresetsCatalogProvider = savePresetsCatalogProvider;
  }

  @Override
  public LoadCatalog get() {
    // The providers are resolved left to right: fetch, read time, save time, save catalog. This
    // order matches the parameter order of provideLoadCatalogInteractor. Each parameter has a
    // distinct type, so passing them in the wrong order would not compile.
    return provideLoadCatalogInteractor(fetchPresetsCatalogProvider.get(), getCatalogRefreshTimeProvider.get(), saveCatalogRefreshTimeProvider.get(), savePresetsCatalogProvider.get());
  }

  public static InteractorModule_ProvideLoadCatalogInteractorFactory create(
      Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider,
      Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider,
      Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider,
      Provider<SavePresetsCatalog> savePresetsCatalogProvider) {
    return new InteractorModule_ProvideLoadCatalogInteractorFactory(fetchPresetsCatalogProvider, getCatalogRefreshTimeProvider, saveCatalogRefreshTimeProvider, savePresetsCatalogProvider);
  }

  /**
   * Static entry point that takes already-built use cases, for callers that do not go through the
   * providers.
   */
  public static LoadCatalog provideLoadCatalogInteractor(FetchPresetsCatalog fetchPresetsCatalog,
      GetCatalogRefreshTime getCatalogRefreshTime,
      SaveCatalogRefreshTime saveCatalogRefreshTime, SavePresetsCatalog savePresetsCatalog) {
    // A null LoadCatalog from the module makes checkNotNullFromProvides throw rather than letting
    // null into the graph.
    return Preconditions.checkNotNullFromProvides(InteractorModule.INSTANCE.provideLoadCatalogInteractor(fetchPresetsCatalog, getCatalogRefreshTime, saveCatalogRefreshTime, savePresetsCatalog));
  }
}
