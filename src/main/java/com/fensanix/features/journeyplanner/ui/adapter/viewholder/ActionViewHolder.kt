package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.common.Link
import com.fensanix.moose.databinding.ListJourneyPlannerActionBinding

/**
 * The "earlier" or "later" row around the plans of a search: a button titled with its paging
 * link's title, which searches that link when tapped.
 */
class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ListJourneyPlannerActionBinding.bind(view)

    fun bind(link: Link, click: () -> Unit) {
        binding.action.text = link.title?.takeIf { it.isNotBlank() } ?: link.name
        binding.action.contentDescription = binding.action.text
        // Replaced on every bind, so a recycled row searches its current link.
        binding.action.setOnClickListener { click() }
    }
}
