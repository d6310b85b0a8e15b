/*
 * Supplies navigation actions from the filtered disruptions screen. The detail action takes no
 * arguments, so wrapping its action id is enough.
 */
package com.fensanix.features.disruptions.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.moose.R

class FilteredDisruptionsFragmentDirections private constructor() {
  companion object {
    fun actionFilteredDisruptionsFragmentToDisruptionDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filteredDisruptionsFragment_to_disruptionDetailFragment)
  }
}
