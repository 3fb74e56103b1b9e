/*
 * Declares one method that takes a PresetsFragment to inject dependencies into.
 */
package com.dravitia.lightroom.ui.presets.catalog;

public interface PresetsFragment_GeneratedInjector {
  void injectPresetsFragment(PresetsFragment presetsFragment);
}
