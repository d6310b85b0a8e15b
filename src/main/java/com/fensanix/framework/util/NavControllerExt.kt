/*
 * Skips navigation unless the current destination defines the direction's action. The supplied
 * bundle replaces the direction's arguments.
 */
package com.fensanix.framework.util

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(direction: NavDirections, bundle: Bundle? = null) {
  if (currentDestination?.getAction(direction.actionId) != null) {
    navigate(direction.actionId, bundle)
  }
}
