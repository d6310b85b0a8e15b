/*
 * Builds navigation directions from the active-ticket screen to the expired-ticket screen.
 */
package com.fensanix.features.tickets.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.puffin.R

class ActiveTicketFragmentDirections private constructor() {
	companion object {
		/**
		 * Passes only the action id, with no arguments.
		 */
		fun actionActiveTicketFragmentToExpiredTicketFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_activeTicketFragment_to_expiredTicketFragment)
	}
}
