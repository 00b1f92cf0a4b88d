/*
 * Registers PageViewModel for injection: BindsModule puts it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string returned by KeyModule.provide exactly, or the two
     * registrations would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.weltavex.statussaver.ui.fragment.tabs.PageViewModel")
    public abstract ViewModel binds(PageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name as one element of a multibound string set; duplicates of the same
     * string collapse in a set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltavex.statussaver.ui.fragment.tabs.PageViewModel";
    }
  }
}
