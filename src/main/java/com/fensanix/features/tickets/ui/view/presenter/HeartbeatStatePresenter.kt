/*
 * Pushes a heartbeat state into both the ticket list adapter and the heartbeat controls on the
 * list screen. The presenter keeps no state of its own, so each call overwrites whatever the
 * previous call set.
 */
package com.fensanix.features.tickets.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.asTimeString
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListUserTicketsBinding
import org.joda.time.Seconds
import javax.inject.Inject

@FeatureScope
class HeartbeatStatePresenter @Inject constructor() :
    (FragmentListUserTicketsBinding, HeartbeatRepository.HeartbeatState, UserTicketListAdapter) -> Unit {

    /**
     * Every call shows the refresh button, hides the progress and rewrites the "more than" text.
     * Only the disabled layout depends on the state's subtype: it is shown for Disabled and hidden
     * for any other state. The text is built by wrapping maxSecondsBeforeRefresh in a Seconds
     * value and formatting it, even while the layout is hidden.
     */
    override operator fun invoke(
        binding: FragmentListUserTicketsBinding,
        state: HeartbeatRepository.HeartbeatState,
        adapter: UserTicketListAdapter
    ) {
        // Update the state in the adapter
        adapter.heartbeatState = state

        // Set the "more than X" text
        binding.heartbeatDisabledText.text =
            R.string.heartbeat_more_than.str(Seconds.seconds(state.maxSecondsBeforeRefresh).asTimeString())
        // Show the refresh button
        binding.buttonHeartbeatRefresh.isVisible = true
        // Hide the progress
        binding.heartbeatProgress.isVisible = false
        // Hide heartbeat disabled layout if enabled
        binding.heartbeatDisabledLayout.isVisible = state is HeartbeatRepository.HeartbeatState.Disabled
    }
}
