/*
 * Sets the filesHelper field of a PagerFragment: injectMembers obtains a FilesHelper from the
 * provider for each injection and delegates to the static injectFilesHelper, which writes the
 * field.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

import com.weltavex.statussaver.utils.FilesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagerFragment_MembersInjector implements MembersInjector<PagerFragment> {
  private final Provider<FilesHelper> filesHelperProvider;

  public PagerFragment_MembersInjector(Provider<FilesHelper> filesHelperProvider) {
    this.filesHelperProvider = filesHelperProvider;
  }

  public static MembersInjector<PagerFragment> create(Provider<FilesHelper> filesHelperProvider) {
    return new PagerFragment_MembersInjector(filesHelperProvider);
  }

  @Override
  public void injectMembers(PagerFragment instance) {
    // No FilesHelper is held here; the provider is asked anew on each call.
    injectFilesHelper(instance, filesHelperProvider.get());
  }

  public static void injectFilesHelper(PagerFragment instance, FilesHelper filesHelper) {
    // The field is assigned directly and must not be private.
    instance.filesHelper = filesHelper;
  }
}
