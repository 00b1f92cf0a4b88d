/*
 * Supplies a FilesHelper by resolving a Context from its provider and passing it to
 * ActivityModule.INSTANCE.provideFilesHelper; get() and the static method share that path.
 */
package com.weltavex.statussaver.hilt;

import android.content.Context;

import com.weltavex.statussaver.utils.FilesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFilesHelperFactory implements Factory<FilesHelper> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideFilesHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FilesHelper get() {
    // A fresh Context is requested and the module is called again on every get(); this factory
    // keeps no cached FilesHelper.
    return provideFilesHelper(contextProvider.get());
  }

  public static ActivityModule_ProvideFilesHelperFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideFilesHelperFactory(contextProvider);
  }

  public static FilesHelper provideFilesHelper(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null FilesHelper.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideFilesHelper(context));
  }
}
