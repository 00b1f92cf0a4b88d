package com.weltavex.statussaver.ui.fragment;

/**
 * Injection entry point for ImagePreviewFragment's fields.
 */
public interface ImagePreviewFragment_GeneratedInjector {
  void injectImagePreviewFragment(ImagePreviewFragment imagePreviewFragment);
}
