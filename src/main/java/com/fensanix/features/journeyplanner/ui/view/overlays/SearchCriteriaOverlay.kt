package com.fensanix.features.journeyplanner.ui.view.overlays

import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPoint
import com.fensanix.features.journeyplanner.ui.viewmodel.SearchCriteria
import com.fensanix.framework.di.FeatureScope
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.moose.R
import com.fensanix.moose.util.BitmapDescriptorUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import javax.inject.Inject

/**
 * The search form's map layer: a marker at the origin, one at the destination, and the pin the
 * user dropped with a long press. The dropped pin carries its [JourneyPoint] as its tag, so its
 * info window offers to use it as either end of the journey; the ends carry none.
 */
@FeatureScope
class SearchCriteriaOverlay @Inject constructor() : MapOverlay() {

    private var criteria: SearchCriteria = SearchCriteria()

    private var originMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private var resultMarker: Marker? = null

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        super.connect(map, activity)
        render(moveCamera = true)
    }

    override fun disconnect() {
        clear()
        super.disconnect()
    }

    /**
     * Shows [criteria]. The camera moves only when an end of the journey has changed: onto both
     * ends when both are set, else onto the one that is.
     */
    fun setCriteria(criteria: SearchCriteria) {
        val endsChanged = criteria.origin != this.criteria.origin || criteria.destination != this.criteria.destination
        val resultChanged = criteria.result != this.criteria.result
        this.criteria = criteria
        render(moveCamera = endsChanged)
        if (resultChanged) resultMarker?.showInfoWindow()
    }

    override fun onMarkerClick(marker: Marker?): Marker? {
        marker ?: return null
        return if (marker == originMarker || marker == destinationMarker || marker == resultMarker) {
            marker.showInfoWindow()
            marker
        } else {
            null
        }
    }

    private fun clear() {
        originMarker?.remove()
        destinationMarker?.remove()
        resultMarker?.remove()
        originMarker = null
        destinationMarker = null
        resultMarker = null
    }

    private fun render(moveCamera: Boolean) {
        val map = map ?: return
        val context = activity ?: return
        clear()

        originMarker = criteria.origin?.let { point ->
            map.addMarker(MarkerOptions()
                .position(point.location)
                .title(point.label)
                .icon(BitmapDescriptorUtils.fromDrawable(context, R.drawable.ic_jp_overview_start)))
        }
        destinationMarker = criteria.destination?.let { point ->
            map.addMarker(MarkerOptions()
                .position(point.location)
                .title(point.label)
                .icon(BitmapDescriptorUtils.fromDrawable(context, R.drawable.ic_jp_overview_end)))
        }
        resultMarker = criteria.result?.let { point ->
            map.addMarker(MarkerOptions()
                .position(point.location)
                .title(point.label))
                ?.also { it.tag = point }
        }

        if (!moveCamera) return
        val ends = listOfNotNull(criteria.origin, criteria.destination).map { it.location }
        when (ends.size) {
            2 -> {
                val bounds = LatLngBounds.builder().include(ends[0]).include(ends[1]).build()
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, CAMERA_PADDING))
            }
            1 -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(ends[0], SINGLE_POINT_ZOOM))
            else -> {}
        }
    }

    private companion object {
        const val CAMERA_PADDING = 160
        const val SINGLE_POINT_ZOOM = 15f
    }
}
