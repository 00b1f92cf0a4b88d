/*
 * Builds a StatusProvider for injection by taking a Context from its provider and handing it to
 * ViewModelModule.INSTANCE.provideStatusHelper, through either get() or the static
 * provideStatusHelper.
 */
package com.weltavex.statussaver.hilt;

import android.content.Context;

import com.weltavex.statussaver.utils.StatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideStatusHelperFactory implements Factory<StatusProvider> {
  private final Provider<Context> contextProvider;

  public ViewModelModule_ProvideStatusHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StatusProvider get() {
    // Every call re-resolves the Context and invokes the module again; no instance is cached here.
    return provideStatusHelper(contextProvider.get());
  }

  public static ViewModelModule_ProvideStatusHelperFactory create(
      Provider<Context> contextProvider) {
    return new ViewModelModule_ProvideStatusHelperFactory(contextProvider);
  }

  public static StatusProvider provideStatusHelper(Context context) {
    // A null result from the module is rejected with an exception rather than returned.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideStatusHelper(context));
  }
}
