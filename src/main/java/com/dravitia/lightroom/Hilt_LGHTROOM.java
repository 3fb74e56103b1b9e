/*
 * Holds the application's dependency component, which is built from a supplier that wraps this
 * application as its context, and injects the application subclass from that component when the
 * app starts.
 */
package com.dravitia.lightroom;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @HiltAndroidApp annotated class LGHTROOM.
 */
public abstract class Hilt_LGHTROOM extends Application implements GeneratedComponentManagerHolder {
  /**
   * The manager calls get() to build the component and keeps the result, so every
   * generatedComponent() call reaches the same component.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerLGHTROOM_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LGHTROOM.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Safe in the only correct use: LGHTROOM extends Hilt_LGHTROOM.
    ((LGHTROOM_GeneratedInjector) generatedComponent()).injectLGHTROOM(UnsafeCasts.<LGHTROOM>unsafeCast(this));
    super.onCreate();
  }
}
