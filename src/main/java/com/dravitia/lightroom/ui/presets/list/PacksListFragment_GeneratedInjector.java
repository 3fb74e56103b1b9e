package com.dravitia.lightroom.ui.presets.list;

/**
 * Fills the injected members of the given PacksListFragment instance.
 */
public interface PacksListFragment_GeneratedInjector {
  void injectPacksListFragment(PacksListFragment packsListFragment);
}
