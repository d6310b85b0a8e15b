/*
 * Fills the shared search-result row as a fixed "my location" entry. bind takes no data: it sets
 * the label, hides the distance and locality lines, and shows a location icon with a matching
 * content description.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListSearchResultBinding

class LocationViewHolder(parent: ViewGroup) : BindingViewHolder<ListSearchResultBinding>(
    ListSearchResultBinding::inflate, ListSearchResultBinding::bind, parent) {

    fun bind() {

        binding.searchResultName.text = str(R.string.common_my_location)
        binding.searchResultDistance.isVisible = false
        // Hiding both lines leaves a single-line row, since the user's own location has no
        // distance or locality to show.
        binding.searchResultLocality.isVisible = false
        binding.searchResultIcon.setImageDrawable(com.fensanix.framework.util.resolveDrawable(R.drawable.ic_search_my_location, itemView.context))
        // The icon carries the description here, so accessibility services can announce it.
        binding.searchResultIcon.contentDescription = str(R.string.content_description_my_location)

    }
}
