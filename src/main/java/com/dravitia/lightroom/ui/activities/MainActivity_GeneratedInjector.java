/*
 * Declares one method that takes a MainActivity to inject dependencies into.
 */
package com.dravitia.lightroom.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
