/*
 * Binds the header row for a contactless card: it shows the tokenised card's scheme icon and last
 * digits, and adds a linked-card count and the selected source's name only when more than one
 * related funding source exists. The count label and the change action both send taps to the same
 * menu callback from the caller.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.core.ui.CardFormatHelper
import com.fensanix.core.ui.drawableRes
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.plu
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListJourneyChargesHeaderBinding

internal class ChargesHeaderViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListJourneyChargesHeaderBinding>(
        ListJourneyChargesHeaderBinding::inflate,
        ListJourneyChargesHeaderBinding::bind,
        parent
    ) {

    fun bind(
        tokenisedCard: FundingSource,
        selectedSource: FundingSource,
        related: List<FundingSource>,
        menuClick: () -> Unit
    ) {
        binding.apply {
            // These are hidden first because a recycled holder may still show them from an earlier
            // bind. They appear again only in the branch below.
            linkedCardCount.isVisible = false
            relatedGroup.isVisible = false

            if (related.size > 1) {
                // Counts the related sources other than the selected one. Three related cards that
                // include the selected one give 2, shown as "+" followed by the plural text for 2.
                val number = related.count { it.id != selectedSource.id }
                val plus = when (number) {
                    0 -> ""
                    in 1..98 -> "+"
                    else -> ">"
                }
                linkedCardCount.isVisible = true
                relatedGroup.isVisible = true
                linkedCardCount.text = plus + plu(
                    R.plurals.linked_card_count,
                    number,
                    number
                )
                selectedSourceDetail.text = CardFormatHelper.formatContactlessCardName(selectedSource)
            }

            cardIcon.setImageResource(
                tokenisedCard.scheme?.drawableRes() ?: 0
            )
            cardNumber.text = tokenisedCard.lastDigits
            linkedCardCount.setOnClickListener {
                menuClick()
            }
            actionChange.setOnClickListener {
                menuClick()
            }
        }
    }

}
