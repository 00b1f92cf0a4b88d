/*
 * Declares the single hook that fills a ListFragment's injected members.
 */
package com.weltavex.statussaver.ui.fragment;

public interface ListFragment_GeneratedInjector {
  void injectListFragment(ListFragment listFragment);
}
