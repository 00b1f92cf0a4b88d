/*
 * Supplies PagerFragment with its dependencies once it is attached. onAttach calls inject, which
 * asks the lazily built component manager for its component, casts it to
 * PagerFragment_GeneratedInjector and fills in the fragment. The manager is created at most once
 * per instance under a lock, and the injected flag stops a later attach from injecting a second
 * time. View models requested without an explicit factory go through a factory built from this
 * fragment and the default one.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base for PagerFragment: injects it on attach, through the fragment component built from its
 * host activity's component.
 */
public abstract class Hilt_PagerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager once
   * another thread has set it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The flag is set before the injector runs, so an injection that throws is not retried on the
   * next attach.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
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
      injected = true;
      ((PagerFragment_GeneratedInjector) this.generatedComponent()).injectPagerFragment(UnsafeCasts.<PagerFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from super rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
