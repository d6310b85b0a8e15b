/*
 * Binds a show-more row by passing the caller's handler straight to actionMore as its click
 * listener, so the handler receives the tapped view.
 */
package com.fensanix.features.contactless.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.puffin.databinding.ListJourneyCapMoreBinding

internal class FareCapShowMoreViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListJourneyCapMoreBinding>(
        ListJourneyCapMoreBinding::inflate,
        ListJourneyCapMoreBinding::bind,
        parent
    ) {

    fun bind(
        actionClick: (View) -> Unit
    ) {
        binding.apply {

            actionMore.setOnClickListener(actionClick)
        }
    }

}
