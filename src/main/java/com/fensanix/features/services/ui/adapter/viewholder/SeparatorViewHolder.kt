/*
 * Shows a section title row in the services list by putting the string form of whatever item it is
 * bound to into its title view.
 */
package com.fensanix.features.services.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListServiceSectionTitleBinding

internal class SeparatorViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListServiceSectionTitleBinding>(
        ListServiceSectionTitleBinding::inflate,
        ListServiceSectionTitleBinding::bind,
        parent
    ) {
    fun bind(item: Any) {
        binding.title.text = item.toString()
    }
}
