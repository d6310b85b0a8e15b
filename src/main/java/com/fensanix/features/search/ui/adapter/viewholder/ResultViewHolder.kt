/*
 * Binds one SearchPlace into the shared search-result row. It sets the name and optional locality,
 * and shows a distance only when the place supplies one. It then picks the icon: stops with stop
 * links get an icon for their transport mode, and every other result gets a generic location icon
 * with a description.
 */
package com.fensanix.features.search.ui.adapter.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListSearchResultBinding

class ResultViewHolder(parent: ViewGroup) : BindingViewHolder<ListSearchResultBinding>(
    ListSearchResultBinding::inflate, ListSearchResultBinding::bind, parent) {

    fun bind(result: SearchPlace) {

        binding.searchResultName.text = result.commonName
        // The locality is reset to hidden first, and setTextWithVisibility then sets it from
        // localityName.
        binding.searchResultLocality.isVisible = false
        binding.searchResultLocality.setTextWithVisibility(result.localityName)
        binding.searchResultDistance.isVisible = false

        // distance is a string. Null or empty keeps the line hidden, while "250" becomes 250f and
        // is formatted by asDistanceString.
        val distance = result.distance
        if (!distance.isNullOrEmpty()) {
            binding.searchResultDistance.text = distance.toFloat().asDistanceString()
            binding.searchResultDistance.isVisible = true
        }

        // Only results of type "stop" with non-null stop links reach the per-mode icons. A
        // stopType outside the six listed modes, including null, falls back to the location icon.
        if (result.type == "stop" && result.links.stop != null) {
            binding.searchResultIcon.setImageDrawable(com.fensanix.framework.util.resolveDrawable(when (result.links.stop?.stopType) {
                TransportMode.Bus -> R.drawable.ic_bus_outline
                TransportMode.Coach -> R.drawable.ic_coach_outline
                TransportMode.Ferry -> R.drawable.ic_ferry_outline
                TransportMode.Subway -> R.drawable.ic_subway_outline
                TransportMode.Rail -> R.drawable.ic_rail_outline
                TransportMode.Tram -> R.drawable.ic_tram_outline
                else -> R.drawable.ic_search_location
            }, itemView.context))
            // Stop icons get no description, and the return skips the generic icon below.
            binding.searchResultIcon.contentDescription = null
            return
        }

        // Reached for non-stop results and for stops without stop links.
        binding.searchResultIcon.setImageDrawable(com.fensanix.framework.util.resolveDrawable(R.drawable.ic_search_location, itemView.context))
        binding.searchResultIcon.contentDescription = str(R.string.content_description_location)

    }
}
