/*
 * Base for PacksListFragment that injects the fragment's members once, on first attach, and
 * supplies contexts wrapped with Hilt's fragment component. Both onAttach overloads lead to
 * initializeComponentContext, which builds the wrapper from the host context and calls inject only
 * while componentContext is null. inject casts the lazily built component to
 * PacksListFragment_GeneratedInjector. The state, event, effect, view model and binding types pass
 * through to MviFragment.
 */
package com.dravitia.lightroom.ui.presets.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dravitia.lightroom.core.arch.MviFragment;
import com.dravitia.lightroom.core.arch.MviViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @AndroidEntryPoint annotated class PacksListFragment.
 */
public abstract class Hilt_PacksListFragment<STATE, EVENT, EFFECT, VM extends MviViewModel<STATE, EFFECT, EVENT>, VB extends ViewBinding> extends MviFragment<STATE, EFFECT, EVENT, VM, VB> implements GeneratedComponentManagerHolder {
  /**
   * Null until first attach. Nothing here resets it, so wrapping and injection run once per
   * instance.
   */
  private ContextWrapper componentContext;

  /**
   * The field is volatile so the double-checked creation in componentManager is seen fully built
   * by other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PacksListFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any later attach must be to the activity behind the stored wrapper. Injection is not redone,
    // so attaching to a different activity fails here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    // Only initialize the context once
    if (componentContext == null) {
      // super.getContext() is used here because this class's getContext returns the wrapper, which
      // is still null at this point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns the wrapped context, or null before the first onAttach.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context tied to this fragment, so they can reach
    // its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before the injector runs, so a re-entrant call to inject returns at
      // once.
      injected = true;
      ((PacksListFragment_GeneratedInjector) this.generatedComponent()).injectPacksListFragment(UnsafeCasts.<PacksListFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models obtained without an explicit factory go through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this);
  }
}
