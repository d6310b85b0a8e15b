/*
 * Binds one place search result into the shared result row layout, filling in its title, its
 * locality line, an optional distance and an icon. The icon is chosen from the favourite flag
 * first, then from the transport mode of the linked stop. The row layout is shared with
 * RecentViewHolder and rows are reused, so bind resets every field it may later change.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchResultBinding
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder

class PlaceViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchResultBinding>(
        ListOmniSearchResultBinding::inflate,
        ListOmniSearchResultBinding::bind,
        parent
    ) {

    fun bind(result: SearchPlace, isFavourite: Boolean) {
        binding.resultTitle.text = result.commonName
        binding.resultBody.setTextWithVisibility(result.localityName)
        // Hidden first so a reused row never keeps a previous item's distance; it becomes visible
        // again only if the block below sets text.
        binding.resultDistance.visibility = View.GONE
        // A null or empty distance leaves the field hidden; "1250" becomes 1250f metres and is
        // formatted by asDistanceString.
        result.distance?.takeIf { it.isNotEmpty() }?.toFloat()?.let { meters ->
            binding.resultDistance.setTextWithVisibility(meters.asDistanceString())
        }
        // A favourite always shows the favourite icon, whatever stop type the result links to.
        if (isFavourite) {
            binding.resultIcon.setImageResource(R.drawable.ic_favourite_on)
        } else {
            // Fallback icon: the when below replaces it for the six listed stop modes, and any
            // other mode or a null stopType keeps it.
            binding.resultIcon.setImageResource(R.drawable.ic_search_location)

            if(result.links.stop != null){
                val stopType = result.links.stop?.stopType
                when(stopType) {
                    TransportMode.Bus -> binding.resultIcon.setImageResource(R.drawable.ic_bus_outline)
                    TransportMode.Rail -> binding.resultIcon.setImageResource(R.drawable.ic_rail_outline)
                    TransportMode.Subway -> binding.resultIcon.setImageResource(R.drawable.ic_subway_outline)
                    TransportMode.Tram -> binding.resultIcon.setImageResource(R.drawable.ic_tram_outline)
                    TransportMode.Ferry -> binding.resultIcon.setImageResource(R.drawable.ic_ferry_outline)
                    TransportMode.Coach -> binding.resultIcon.setImageResource(R.drawable.ic_coach_outline)
                    else -> { }
                }

            }
        }
    }

}
