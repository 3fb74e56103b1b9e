package com.dravitia.lightroom.ui.presets.details;

/**
 * Fills the injected members of the given PackDetailsFragment instance.
 */
public interface PackDetailsFragment_GeneratedInjector {
  void injectPackDetailsFragment(PackDetailsFragment packDetailsFragment);
}
