/*
 * Supplies ManageSubscriptionsViewModel_AssistedFactory objects with no inputs. For that reason,
 * create always hands back one shared Factory instance, while get still builds a new assisted
 * factory on each call.
 */
package com.dravitia.lightroom.ui.more.subscriptions;

import dagger.internal.Factory;

public final class ManageSubscriptionsViewModel_AssistedFactory_Factory implements Factory<ManageSubscriptionsViewModel_AssistedFactory> {
  @Override
  public ManageSubscriptionsViewModel_AssistedFactory get() {
    return newInstance();
  }

  public static ManageSubscriptionsViewModel_AssistedFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManageSubscriptionsViewModel_AssistedFactory newInstance() {
    return new ManageSubscriptionsViewModel_AssistedFactory();
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and the JVM initialises
   * that class only once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ManageSubscriptionsViewModel_AssistedFactory_Factory INSTANCE = new ManageSubscriptionsViewModel_AssistedFactory_Factory();
  }
}
