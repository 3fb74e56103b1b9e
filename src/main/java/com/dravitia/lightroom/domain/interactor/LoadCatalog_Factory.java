/*
 * Builds LoadCatalog interactors for Dagger from four use cases: reading the catalog refresh time,
 * saving it, fetching the presets catalog and saving it. get() resolves each of the four providers
 * on every call and passes the results to newInstance, which calls the LoadCatalog constructor
 * directly. Unlike the module-backed factories, no null check is applied to the result.
 */
package com.dravitia.lightroom.domain.interactor;

import com.dravitia.lightroom.domain.usecase.FetchPresetsCatalog;
import com.dravitia.lightroom.domain.usecase.GetCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.SaveCatalogRefreshTime;
import com.dravitia.lightroom.domain.usecase.SavePresetsCatalog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCatalog_Factory implements Factory<LoadCatalog> {
  /**
   * Every field holds a provider rather than an instance, so the use cases are obtained only when
   * get() runs.
   */
  private final Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider;

  private final Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider;

  private final Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider;

  private final Provider<SavePresetsCatalog> savePresetsCatalogProvider;

  public LoadCatalog_Factory(
      Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider,
      Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider,
      Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider,
      Provider<SavePresetsCatalog> savePresetsCatalogProvider) {
    this.getCatalogRefreshTimeProvider = getCatalogRefreshTimeProvider;
    this.saveCatalogRefreshTimeProvider = saveCatalogRefreshTimeProvider;
    this.fetchPresetsCatalogProvider = fetchPresetsCatalogProvider;
    this.savePresetsCatalogProvider = savePresetsCatalogProvider;
  }

  @Override
  public LoadCatalog get() {
    // The four use cases have distinct types, so passing them in the wrong order fails to compile
    // instead of wiring the wrong use case.
    return newInstance(getCatalogRefreshTimeProvider.get(), saveCatalogRefreshTimeProvider.get(), fetchPresetsCatalogProvider.get(), savePresetsCatalogProvider.get());
  }

  public static LoadCatalog_Factory create(
      Provider<GetCatalogRefreshTime> getCatalogRefreshTimeProvider,
      Provider<SaveCatalogRefreshTime> saveCatalogRefreshTimeProvider,
      Provider<FetchPresetsCatalog> fetchPresetsCatalogProvider,
      Provider<SavePresetsCatalog> savePresetsCatalogProvider) {
    return new LoadCatalog_Factory(getCatalogRefreshTimeProvider, saveCatalogRefreshTimeProvider, fetchPresetsCatalogProvider, savePresetsCatalogProvider);
  }

  /**
   * Lets callers that already hold all four use cases build a LoadCatalog without providers. The
   * argument order follows the LoadCatalog constructor.
   */
  public static LoadCatalog newInstance(GetCatalogRefreshTime getCatalogRefreshTime,
      SaveCatalogRefreshTime saveCatalogRefreshTime, FetchPresetsCatalog fetchPresetsCatalog,
      SavePresetsCatalog savePresetsCatalog) {
    return new LoadCatalog(getCatalogRefreshTime, saveCatalogRefreshTime, fetchPresetsCatalog, savePresetsCatalog);
  }
}
