package com.fensanix.features.disruptions.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.framework.databinding.ListSeparatorTitleBinding
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import org.joda.time.DateTime

/**
 * The header of the disruptions list: the date the list is filtered to, as a button that opens
 * the date picker.
 */
internal class DateFilterViewHolder(parent: ViewGroup) : BindingViewHolder<ListSeparatorTitleBinding>(
    ListSeparatorTitleBinding::inflate,
    ListSeparatorTitleBinding::bind,
    parent
) {

    fun bind(activeDate: DateTime, dateSelect: () -> Unit) {
        val date = activeDate.asDateDisplay()
        binding.title.text = str(R.string.disruptions_date_filter_title)
        binding.action.setTextWithVisibility(date)
        binding.action.contentDescription = str(R.string.content_description_disruptions_date_filter, date)
        // Set on every bind, so a recycled holder never keeps an earlier callback.
        binding.action.setOnClickListener { dateSelect() }
    }
}
