/*
 * Creates argument-free navigation actions out of the list screen toward image preview, video
 * preview, settings and more apps, each wrapping only a resource action id.
 */
package com.weltavex.statussaver.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weltavex.statussaver.R;

public class ListFragmentDirections {
  private ListFragmentDirections() {
  }

  /**
   * The preview screens receive no Bundle from this action, so any selected item must reach them
   * another way.
   */
  public static NavDirections actionListFragmentToImagePreviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_listFragment_to_imagePreviewFragment);
  }

  public static NavDirections actionListFragmentToVideoPreviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_listFragment_to_videoPreviewFragment);
  }

  public static NavDirections actionListFragmentToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_listFragment_to_settingsFragment);
  }

  public static NavDirections actionListFragmentToMoreAppsFragment() {
    return new ActionOnlyNavDirections(R.id.action_listFragment_to_moreAppsFragment);
  }
}
