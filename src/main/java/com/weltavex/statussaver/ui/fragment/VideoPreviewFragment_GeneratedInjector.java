/*
 * Declares the single hook that fills a VideoPreviewFragment's injected members.
 */
package com.weltavex.statussaver.ui.fragment;

public interface VideoPreviewFragment_GeneratedInjector {
  void injectVideoPreviewFragment(VideoPreviewFragment videoPreviewFragment);
}
