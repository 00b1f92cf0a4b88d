/*
 * Declares the single hook that fills a MainActivity's injected members.
 */
package com.weltavex.statussaver.ui.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
