/*
 * Fills the header row of a disruption list: a title built from the alert count, then a context
 * line that shows either one stop's name or a set of lines. The stop wins when both are given, and
 * nothing extra appears when the stop is null and the line list is empty.
 */
package com.fensanix.features.disruptions.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListDisruptionsContextBinding

class ContextViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListDisruptionsContextBinding>(
        ListDisruptionsContextBinding::inflate,
        ListDisruptionsContextBinding::bind,
        parent
    ) {

    fun bind(count: Int, stop: Stop?, lines: List<Line>) {
        // The holder is reused, so both context views are hidden first; otherwise a label or line
        // set from an earlier bind would stay visible.
        binding.contextLines.visibility = View.GONE
        binding.contextLabel.visibility = View.GONE

        binding.countTitle.text = str(R.string.alerts_some_service_updates_for, count)

        if (stop != null) {
            binding.contextLabel.visibility = View.VISIBLE
            // For commonName "Bank" and indicator "B" this gives "Bank (B)"; a null or blank
            // indicator gives just "Bank".
            binding.contextLabel.text = with(stop) {
                "$commonName${
                    if (indicator.isNullOrBlank()) "" else " (${indicator})"
                }"
            }
        } else if (lines.isNotEmpty()) {
            binding.contextLines.visibility = View.VISIBLE
            binding.contextLines.setLines(lines)
        }
    }
}
