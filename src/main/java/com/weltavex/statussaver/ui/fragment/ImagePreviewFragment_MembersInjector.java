/*
 * Sets the filesHelper field of an ImagePreviewFragment from a FilesHelper provider; injectMembers
 * resolves the provider once per call and delegates to the static setter, which can also be used
 * directly.
 */
package com.weltavex.statussaver.ui.fragment;

import com.weltavex.statussaver.utils.FilesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
  private final Provider<FilesHelper> filesHelperProvider;

  public ImagePreviewFragment_MembersInjector(Provider<FilesHelper> filesHelperProvider) {
    this.filesHelperProvider = filesHelperProvider;
  }

  public static MembersInjector<ImagePreviewFragment> create(
      Provider<FilesHelper> filesHelperProvider) {
    return new ImagePreviewFragment_MembersInjector(filesHelperProvider);
  }

  @Override
  public void injectMembers(ImagePreviewFragment instance) {
    // Each injection takes a new value from the provider; whether that is a shared instance
    // depends on the provider, not on this class.
    injectFilesHelper(instance, filesHelperProvider.get());
  }

  public static void injectFilesHelper(ImagePreviewFragment instance, FilesHelper filesHelper) {
    // Writes the field directly, so it must stay visible to this package and not private.
    instance.filesHelper = filesHelper;
  }
}
