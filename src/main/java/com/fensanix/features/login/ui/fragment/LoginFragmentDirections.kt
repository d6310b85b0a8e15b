/*
 * Builds navigation actions from the login screen to the register and password recovery screens.
 * Each action carries only an action id and no arguments.
 */
package com.fensanix.features.login.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.user.R

class LoginFragmentDirections private constructor() {
  companion object {
    public fun actionLoginFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment)

    public fun actionLoginFragmentToPasswordRecoveryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_passwordRecoveryFragment)
  }
}
