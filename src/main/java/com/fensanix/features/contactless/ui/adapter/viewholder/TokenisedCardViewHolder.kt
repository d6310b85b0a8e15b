/*
 * Shows one funding source as a list row with its card scheme icon, a label ending in its last
 * digits, and a tap that passes that source to the caller.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.core.ui.drawableRes
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTokenisedCardBinding
import lt.neworld.spanner.Spans
import lt.neworld.spanner.Spanner

class TokenisedCardViewHolder(parent: ViewGroup) : BindingViewHolder<ListTokenisedCardBinding>(
    ListTokenisedCardBinding::inflate, ListTokenisedCardBinding::bind, parent
) {

    fun bind(item: FundingSource, viewSource: (FundingSource) -> Unit) = with(binding) {
        cardIcon.setImageResource(item.scheme.drawableRes())
        // Only the digits are bold; the localized prefix and the joining space keep the default
        // style.
        cardDetails.text = Spanner(str(R.string.payment_method_ending_in))
            .append(" ")
            .append(item.lastDigits, Spans.bold())
        // Each bind replaces the listener, so a recycled holder reports the item it now shows.
        root.setOnClickListener { viewSource(item) }
    }
}
