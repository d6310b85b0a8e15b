/*
 * Builds the navigation directions for the one action from the disruptions list to the disruption
 * detail screen, which carries no arguments.
 */
package com.fensanix.features.disruptions.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.moose.R

class DisruptionsListFragmentDirections private constructor() {
    companion object {
        fun actionDisruptionsListFragmentToDisruptionDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_disruptionsListFragment_to_disruptionDetailFragment)
    }
}
