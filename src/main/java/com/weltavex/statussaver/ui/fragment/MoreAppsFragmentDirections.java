/*
 * Creates the one navigation action from the more-apps screen to settings; it carries only the
 * action id and no arguments.
 */
package com.weltavex.statussaver.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weltavex.statussaver.R;

public class MoreAppsFragmentDirections {
  private MoreAppsFragmentDirections() {
  }

  public static NavDirections actionMoreAppsFragmentToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreAppsFragment_to_settingsFragment);
  }
}
