package com.fensanix.features.search.ui.adapter.viewholder

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.moose.di.MooseConstants
import com.google.android.gms.maps.model.LatLng

/**
 * The advert row of the search results, inflated from [MooseConstants.searchAdvertLayout]. The app
 * fills it through [MooseConstants.setUpSearchAdvertHelper] with adverts for the search text near
 * the user; without a known location it is left as it is.
 */
class AdvertViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(searchTerm: String, userLocation: LatLng?) {
        val latLng = userLocation ?: return
        val location = Location("search").apply {
            latitude = latLng.latitude
            longitude = latLng.longitude
        }
        MooseConstants.setUpSearchAdvertHelper(itemView, searchTerm, location)
    }
}
