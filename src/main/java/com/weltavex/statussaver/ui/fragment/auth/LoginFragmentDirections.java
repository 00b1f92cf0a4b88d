/*
 * Creates the single argument-free navigation action from the login screen to OTP verification,
 * identified only by its resource id.
 */
package com.weltavex.statussaver.ui.fragment.auth;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weltavex.statussaver.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static NavDirections actionLoginFragmentToVerifyOTPFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_verifyOTPFragment);
  }
}
