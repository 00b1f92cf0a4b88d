/*
 * Builds navigation actions leaving the home screen: the settings and more-apps routes carry no
 * arguments, while the list route wraps a required title string in an
 * ActionHomeFragmentToListFragment that turns it into a Bundle for the destination.
 */
package com.weltavex.statussaver.ui.fragment;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weltavex.statussaver.R;

import java.util.HashMap;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  public static ActionHomeFragmentToListFragment actionHomeFragmentToListFragment(
      String title) {
    return new ActionHomeFragmentToListFragment(title);
  }

  public static NavDirections actionHomeFragmentToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment);
  }

  public static NavDirections actionHomeFragmentToMoreAppsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_moreAppsFragment);
  }

  public static class ActionHomeFragmentToListFragment implements NavDirections {
    /**
     * Holds arguments by name; "title" is the only key this class ever writes, and both the
     * constructor and setTitle put it, so it is always present.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToListFragment(String title) {
      // A null title is rejected here, so getTitle never returns null for an instance built
      // through this class.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    /**
     * Returns this so calls can be chained onto the action before it is passed to navigation.
     */
    public ActionHomeFragmentToListFragment setTitle(String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Copies the stored title into a new Bundle under the same "title" key on each call, so
      // later changes to the returned Bundle do not reach this action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_listFragment;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToListFragment that = (ActionHomeFragmentToListFragment) object;
      // Two actions differ if only one of them has a title stored, even before the values are
      // compared.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      // Equal titles are not enough; the action id must also match, though for this class it is a
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For title "a" (hash 97): result = 31*1 + 97 = 128, then 31*128 + actionId = 3968 +
      // actionId, consistent with equals comparing title and action id.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToListFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + "}";
    }
  }
}
