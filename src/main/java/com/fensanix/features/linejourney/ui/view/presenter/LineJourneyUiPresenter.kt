/*
 * Attaches a vertical list layout and the adapter to the stop list; this must run before
 * LineJourneyStatePresenter, whose scroll to the starting stop is skipped unless a
 * LinearLayoutManager is set.
 */
package com.fensanix.features.linejourney.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.linejourney.ui.adapter.LineJourneyListAdapter
import com.fensanix.moose.databinding.FragmentJourneyListBinding

/**
 * Wires the stop list once; the journey itself is rendered by [LineJourneyStatePresenter].
 */
class LineJourneyUiPresenter : (FragmentJourneyListBinding, LineJourneyListAdapter) -> Unit {
    override fun invoke(binding: FragmentJourneyListBinding, adapter: LineJourneyListAdapter) {
        binding.visits.layoutManager = LinearLayoutManager(binding.root.context)
        binding.visits.adapter = adapter
    }
}
