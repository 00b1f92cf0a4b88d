/*
 * Declares the single hook that fills a PagerFragment's injected members.
 */
package com.weltavex.statussaver.ui.fragment.tabs;

public interface PagerFragment_GeneratedInjector {
  void injectPagerFragment(PagerFragment pagerFragment);
}
