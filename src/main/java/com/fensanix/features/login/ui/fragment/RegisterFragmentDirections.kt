/*
 * Navigation directions out of the registration screen. Each companion factory returns an
 * argument-free ActionOnlyNavDirections, one leading to login and one to register preferences.
 */
package com.fensanix.features.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.user.R

class RegisterFragmentDirections private constructor() {
  companion object {
    public fun actionRegisterFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment)

    public fun actionRegisterFragmentToRegisterPreferencesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_registerFragment_to_registerPreferencesFragment)
  }
}
