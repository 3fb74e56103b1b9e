/*
 * Declares one method that takes a ManageSubscriptionsFragment to inject dependencies into.
 */
package com.dravitia.lightroom.ui.more.subscriptions;

public interface ManageSubscriptionsFragment_GeneratedInjector {
  void injectManageSubscriptionsFragment(ManageSubscriptionsFragment manageSubscriptionsFragment);
}
