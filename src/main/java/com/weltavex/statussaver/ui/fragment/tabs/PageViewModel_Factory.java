/*
 * Constructs PageViewModel instances by pulling a StatusProvider from its provider and passing it
 * to the constructor; get() and the static newInstance share that construction.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

import com.weltavex.statussaver.utils.StatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageViewModel_Factory implements Factory<PageViewModel> {
  private final Provider<StatusProvider> statusProvider;

  public PageViewModel_Factory(Provider<StatusProvider> statusProvider) {
    this.statusProvider = statusProvider;
  }

  @Override
  public PageViewModel get() {
    // Each call yields a new PageViewModel, with a StatusProvider freshly requested from the
    // provider.
    return newInstance(statusProvider.get());
  }

  public static PageViewModel_Factory create(Provider<StatusProvider> statusProvider) {
    return new PageViewModel_Factory(statusProvider);
  }

  // Lets callers that already hold a StatusProvider build the view model without a provider.
  public static PageViewModel newInstance(StatusProvider statusProvider) {
    return new PageViewModel(statusProvider);
  }
}
