/*
 * Declares one method that takes a MoreFragment to inject dependencies into.
 */
package com.dravitia.lightroom.ui.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
