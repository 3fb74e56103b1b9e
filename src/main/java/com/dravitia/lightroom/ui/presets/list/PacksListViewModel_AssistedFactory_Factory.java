/*
 * Dagger factory for PacksListViewModel_AssistedFactory: it keeps the two use-case providers it
 * was built with and makes a new assisted factory on every get, handing on the providers
 * themselves rather than values taken from them. The static create builds this factory, and
 * newInstance is where the assisted factory's constructor is called.
 */
package com.dravitia.lightroom.ui.presets.list;

import com.dravitia.lightroom.domain.usecase.GetAllPacksList;
import com.dravitia.lightroom.domain.usecase.GetCategoryById;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PacksListViewModel_AssistedFactory_Factory implements Factory<PacksListViewModel_AssistedFactory> {
  private final Provider<GetCategoryById> getCategoryByIdProvider;

  private final Provider<GetAllPacksList> getAllPacksListProvider;

  public PacksListViewModel_AssistedFactory_Factory(
      Provider<GetCategoryById> getCategoryByIdProvider,
      Provider<GetAllPacksList> getAllPacksListProvider) {
    this.getCategoryByIdProvider = getCategoryByIdProvider;
    this.getAllPacksListProvider = getAllPacksListProvider;
  }

  @Override
  public PacksListViewModel_AssistedFactory get() {
    // The providers are passed on unread, so no use case is obtained here; that happens only in
    // the assisted factory's create.
    return newInstance(getCategoryByIdProvider, getAllPacksListProvider);
  }

  public static PacksListViewModel_AssistedFactory_Factory create(
      Provider<GetCategoryById> getCategoryByIdProvider,
      Provider<GetAllPacksList> getAllPacksListProvider) {
    return new PacksListViewModel_AssistedFactory_Factory(getCategoryByIdProvider, getAllPacksListProvider);
  }

  /**
   * Parameter order must match the assisted factory constructor.
   */
  public static PacksListViewModel_AssistedFactory newInstance(
      Provider<GetCategoryById> getCategoryById,
      Provider<GetAllPacksList> getAllPacksList) {
    return new PacksListViewModel_AssistedFactory(getCategoryById, getAllPacksList);
  }
}
