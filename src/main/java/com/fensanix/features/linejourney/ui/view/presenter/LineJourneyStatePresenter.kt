package com.fensanix.features.linejourney.ui.view.presenter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.linejourney.ui.adapter.LineJourneyListAdapter
import com.fensanix.features.linejourney.ui.viewmodel.ViewState
import com.fensanix.moose.databinding.FragmentJourneyListBinding

/**
 * Renders a journey state into the stop list: the stops, the starting and selected stop, and the
 * empty view for a loaded journey without stops.
 */
class LineJourneyStatePresenter : (FragmentJourneyListBinding, LineJourneyListAdapter, ViewState) -> Unit {
    override fun invoke(binding: FragmentJourneyListBinding, adapter: LineJourneyListAdapter, state: ViewState) {
        val journey = state.journey
        // The first journey shown scrolls the list to the starting stop.
        val firstJourney = adapter.journey == null && journey != null

        adapter.startingStopHref = state.startingStopHref
        adapter.journey = journey
        if (adapter.selectedStopHref != state.selectedStopHref) {
            adapter.selectedStopHref = state.selectedStopHref
        }

        val empty = journey != null && journey.stopVisits.isEmpty()
        binding.emptyView.isVisible = empty
        binding.visits.isVisible = !empty

        if (firstJourney) {
            val position = adapter.getStartingStopPosition()
            if (position > 0) {
                (binding.visits.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
