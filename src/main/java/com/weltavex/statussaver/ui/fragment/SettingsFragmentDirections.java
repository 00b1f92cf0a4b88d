/*
 * Creates the one navigation action from settings to the more-apps screen, holding only the action
 * id with no arguments.
 */
package com.weltavex.statussaver.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weltavex.statussaver.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  public static NavDirections actionSettingsFragmentToMoreAppsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_moreAppsFragment);
  }
}
