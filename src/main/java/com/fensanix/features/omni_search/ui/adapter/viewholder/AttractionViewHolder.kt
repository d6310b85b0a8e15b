/*
 * Fills one shared search-result row for an Attraction with a fixed icon, the attraction's title
 * and a distance label derived from the user's position when one is supplied.
 */
package com.fensanix.features.omni_search.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.api.features.content.Attraction
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.databinding.ListOmniSearchResultBinding
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.mapping.ui.util.distanceTo
import com.google.android.gms.maps.model.LatLng

internal class AttractionViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListOmniSearchResultBinding>(
        ListOmniSearchResultBinding::inflate,
        ListOmniSearchResultBinding::bind,
        parent) {

    fun bind(result: Attraction, userLocation: LatLng? = null) {
        binding.resultIcon.setImageResource(R.drawable.ic_nav_whatson)

        binding.resultTitle.text = result.title
        // With no userLocation the let block is skipped and null is passed, so no distance is
        // computed; otherwise the distance from the attraction's location to the user is measured
        // and formatted.
        binding.resultDistance.setTextWithVisibility(
            userLocation?.let { result.location.distanceTo(it).asDistanceString() })
    }
}
