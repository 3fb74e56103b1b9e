/*
 * Declares one method that takes a CollectionFragment to inject dependencies into.
 */
package com.dravitia.lightroom.ui.collection;

public interface CollectionFragment_GeneratedInjector {
  void injectCollectionFragment(CollectionFragment collectionFragment);
}
