/*
 * Binds the row that expands or collapses a list, switching its background, chevron and label text
 * on the expanded flag. The row keeps no state of its own: a click only hands the inverted flag
 * back to the caller.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import android.view.ViewGroup
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveRes
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListTopupActionExpandBinding
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

internal class ActionExpandViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ListTopupActionExpandBinding>(ListTopupActionExpandBinding::inflate, ListTopupActionExpandBinding::bind, parent) {

    fun bind(expanded: Boolean, expandAction: (expand: Boolean) -> Unit) {
        itemView.setBackgroundResource((if (expanded) R.attr.base2 else R.attr.base1).resolveRes(itemView.context))

        binding.topupCategoryArrow.setImageResource(
            resource = if (expanded) R.drawable.ic_chevron_up else  R.drawable.ic_chevron_down,
            tint = R.attr.text_base1_primary.resolveColor(itemView.context)
        )

        // Style the "A to Z" part of the label
        val spanner = Spanner().append(
            str(if (expanded) R.string.topups_hide_all else R.string.topups_show_all, str(R.string.topups_a_to_z))
        ).span(
            str(R.string.topups_a_to_z),
            Spans.sizePX(R.dimen.passenger_caption_size.dimen(itemView.context).toInt()),
            Spans.foreground(R.attr.text_base1_primary.resolveColor(itemView.context))
        )
        // Spanner styles the text wherever the a-to-z string appears in the formatted label, so
        // the size and colour take effect only where that text shows up.
        binding.actionExpand.text = spanner

        // Inverts the flag, so a collapsed row requests expansion and an expanded one requests
        // collapse; because the lambda captures this bind's value, each rebind replaces the
        // listener.
        itemView.setOnClickListener { expandAction(!expanded) }
    }
}
