/*
 * Provides the only navigation action from ticket activation to the active ticket screen. The
 * action takes no arguments.
 */
package com.fensanix.features.tickets.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fensanix.puffin.R

class TicketActivationFragmentDirections private constructor() {
  companion object {
    fun actionTicketActivationFragmentToActiveTicketFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ticketActivationFragment_to_activeTicketFragment)
  }
}
