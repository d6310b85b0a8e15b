/*
 * A NavDirections with action id -1 that builds a new empty Bundle on every read.
 */
package com.fensanix.framework.util

import android.os.Bundle

import androidx.navigation.NavDirections

object NoNav : NavDirections {
  override val actionId = -1

  override val arguments: Bundle
    get() = Bundle()
}
