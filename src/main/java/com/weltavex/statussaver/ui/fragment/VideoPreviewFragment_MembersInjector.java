/*
 * Fills the filesHelper field of a VideoPreviewFragment: injectMembers pulls one FilesHelper from
 * the provider per call and passes it to the static injectFilesHelper, which assigns the field.
 */
package com.weltavex.statussaver.ui.fragment;

import com.weltavex.statussaver.utils.FilesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPreviewFragment_MembersInjector implements MembersInjector<VideoPreviewFragment> {
  private final Provider<FilesHelper> filesHelperProvider;

  public VideoPreviewFragment_MembersInjector(Provider<FilesHelper> filesHelperProvider) {
    this.filesHelperProvider = filesHelperProvider;
  }

  public static MembersInjector<VideoPreviewFragment> create(
      Provider<FilesHelper> filesHelperProvider) {
    return new VideoPreviewFragment_MembersInjector(filesHelperProvider);
  }

  @Override
  public void injectMembers(VideoPreviewFragment instance) {
    // A provider lookup happens on every injection; this class stores only the provider, never a
    // FilesHelper.
    injectFilesHelper(instance, filesHelperProvider.get());
  }

  public static void injectFilesHelper(VideoPreviewFragment instance, FilesHelper filesHelper) {
    // Direct field assignment means the field must remain accessible from this package.
    instance.filesHelper = filesHelper;
  }
}
