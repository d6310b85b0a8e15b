/*
 * Sets a separator row's title from the adapter's item type, where each header type is the
 * hashCode of a header wrapper class. The adapter must use those same hashCode values as view
 * types, or the match fails. Any unmatched type gives an empty title.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.view.ViewGroup

import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.framework.databinding.ListSeparatorTitleBinding
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R

class FavouriteTitleViewHolder(parent: ViewGroup) : BindingViewHolder<ListSeparatorTitleBinding>(
    ListSeparatorTitleBinding::inflate,
    ListSeparatorTitleBinding::bind,
    parent
) {
    private val title = binding.title
    fun bind(itemType: Int) {
        title.text = when (itemType) {
            FavouritesAdapter.ItemWrapper.TimetableHeader::class.java.hashCode() -> str(R.string.favourites_timetables)
            FavouritesAdapter.ItemWrapper.StopsHeader::class.java.hashCode() -> str(R.string.favourites_stops)
            FavouritesAdapter.ItemWrapper.JourneysHeader::class.java.hashCode() -> str(R.string.favourites_journeys)
            else -> ""
        }
    }
}
