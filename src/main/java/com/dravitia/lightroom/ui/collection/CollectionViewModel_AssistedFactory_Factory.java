/*
 * Supplies CollectionViewModel_AssistedFactory objects to Dagger. It keeps the GetFavoritePacks
 * provider it was built with and hands that same provider, still unresolved, to each factory it
 * makes, so the use case is fetched only when a view model is created.
 */
package com.dravitia.lightroom.ui.collection;

import com.dravitia.lightroom.domain.usecase.GetFavoritePacks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionViewModel_AssistedFactory_Factory implements Factory<CollectionViewModel_AssistedFactory> {
  private final Provider<GetFavoritePacks> getFavoritePacksProvider;

  public CollectionViewModel_AssistedFactory_Factory(
      Provider<GetFavoritePacks> getFavoritePacksProvider) {
    this.getFavoritePacksProvider = getFavoritePacksProvider;
  }

  @Override
  public CollectionViewModel_AssistedFactory get() {
    // Returns a new assisted factory on each call; nothing is cached here.
    return newInstance(getFavoritePacksProvider);
  }

  /**
   * Static shortcut that wraps the given provider in a new Factory.
   */
  public static CollectionViewModel_AssistedFactory_Factory create(
      Provider<GetFavoritePacks> getFavoritePacks) {
    return new CollectionViewModel_AssistedFactory_Factory(getFavoritePacks);
  }

  public static CollectionViewModel_AssistedFactory newInstance(
      Provider<GetFavoritePacks> getFavoritePacks) {
    return new CollectionViewModel_AssistedFactory(getFavoritePacks);
  }
}
