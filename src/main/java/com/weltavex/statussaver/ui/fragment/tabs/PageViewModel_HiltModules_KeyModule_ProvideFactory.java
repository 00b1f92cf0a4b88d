/*
 * Provides the PageViewModel key string as a singleton factory: create() returns one shared
 * instance, and get() or provide() fetch the string from PageViewModel_HiltModules.KeyModule with
 * a null check.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returned null.
    return Preconditions.checkNotNullFromProvides(PageViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder on first access to INSTANCE, so the factory is created lazily
  // and only once.
  private static final class InstanceHolder {
    private static final PageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
