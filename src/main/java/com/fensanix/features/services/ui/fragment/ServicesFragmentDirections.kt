/*
 * Supplies the argument-free navigation actions that leave the services screen, either to the
 * network change detail screen or back to the services screen itself.
 */
package com.fensanix.features.services.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.moose.R

public class ServicesFragmentDirections private constructor() {
  public companion object {
    public fun actionServicesFragmentToNetworkchangeDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_servicesFragment_to_networkchangeDetailFragment)

    /**
     * The destination is the services screen itself, so whether a new instance is stacked depends
     * on the graph's action settings.
     */
    public fun actionServicesFragmentToServicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_servicesFragment_to_servicesFragment)
  }
}
