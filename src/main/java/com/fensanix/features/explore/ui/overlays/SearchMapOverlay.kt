/*
 * Shows one search pin on a Google Map and a bottom-sheet window describing it. A long press
 * reverse-geocodes the point into a SearchPlace and passes it to handleSearch, which swaps in a
 * new pin tagged with that place and selects it. Selecting paints the pin green, raises it, zooms
 * to it and shows or updates a SearchResultsWindowFragment. Map taps, back presses and the
 * window's destroy callback lead back to deselectMarker, which paints it blue. searchMarker is the
 * only state and holds at most one marker.
 */
package com.fensanix.features.explore.ui.overlays

import android.location.Geocoder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.features.explore.api.Tracker
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.overlay.MapOverlay
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.withContext
import net.callumtaylor.geojson.Point

class SearchMapOverlay : MapOverlay() {

    private var searchMarker: Marker? = null

    // region MapOverlay

    override fun connect(map: GoogleMap, activity: AppCompatActivity) {
        activity.exploreComponent().inject(this)

        super.connect(map, activity)
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed only when a search results window was open; otherwise the base overlay
        // decides.
        if (dismissWindow()) return true

        return super.onBackPressed()
    }

    // endregion

    // region MapOverlay

    override fun onMapLongClick(latLng: LatLng?) {
        val activity = activity ?: return
        latLng ?: return
        // The block waits until the activity is resumed before it runs.
        activity.lifecycleScope.launchWhenResumed {
            // Reverse-geocode the pressed point off the main thread
            val address = withContext(DispatcherDelegate.default) {
                val addresses = try {
                    // Asks for at most one address; any exception from the geocoder falls back to
                    // the placeholder name.
                    Geocoder(activity).getFromLocation(latLng.latitude, latLng.longitude, 1)
                }
                catch (e: Exception) {
                    return@withContext str(R.string.modal_middle_of_nowhere)
                }

                // An address with no street name also yields the placeholder.
                addresses?.firstOrNull()?.thoroughfare ?: str(R.string.modal_middle_of_nowhere)
            }

            // The id comes from the coordinates, and the GeoJSON Point takes longitude before
            // latitude, the reverse of LatLng.
            val result = SearchPlace(id = latLng.toString(), commonName = address, location = Point(latLng.longitude, latLng.latitude))
            handleSearch(result)

            Tracker.tracker.mapMarkerPinDropped(activity, address)
        }
    }

    // endregion

    // region SearchMapOverlay

    fun handleSearch(searchResult: SearchPlace) {
        val map = map ?: return

        // The previous pin is removed so only one search pin exists.
        val marker = searchMarker
        if (marker != null) {
            marker.remove()
        }

        // The place must have a location, or the non-null assertion throws.
        searchMarker = map.addMarker(MarkerOptions().position(searchResult.location!!.latLng))
        // The tag lets selectMarker read the place back; without a SearchPlace tag it returns
        // early.
        searchMarker!!.tag = searchResult

        selectMarker()
    }

    // endregion

    // region MapOverlay

    override fun onMarkerClick(marker: Marker?): Marker? {
        // A tap on any other marker deselects the search pin and returns null.
        if (marker != searchMarker) {
            deselectMarker()
            return null
        }

        selectMarker()
        return searchMarker
    }

    // endregion

    // region MapOverlay

    override fun onMapClick(latLng: LatLng?) {
        deselectMarker()
        dismissWindow()
    }

    // endregion

    // region SearchMapOverlay

    fun selectMarker() {
        val map = map ?: return

        val marker = searchMarker ?: return
        val searchResult = marker.tag as? SearchPlace ?: return

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_green))
        marker.zIndex = 100f

        // Zooms to at least 16 without zooming out: a camera at 12 goes to 16, one at 18 stays at
        // 18.
        map.zoomTo(marker.position, 16f.coerceAtLeast(map.cameraPosition.zoom), false)

        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager

        // Committing a fragment transaction after state is saved would throw, so the window is
        // skipped.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return

        var existingFragment = fragmentManager.findFragmentById(R.id.bottom_sheet)
        // An open results window is updated and reconnected in place rather than replaced.
        if (existingFragment is SearchResultsWindowFragment) {
            existingFragment.searchResult = searchResult
            existingFragment.selectedMarker = searchMarker
            existingFragment.connect(infoWindow!!, map)
        }
        else {
            (existingFragment as? ModalWindowFragment)?.dismiss()

            existingFragment =
                SearchResultsWindowFragment.newInstance(
                    searchResult,
                    infoWindow!!,
                    map,
                    searchMarker
                )
            // Whichever window ends up shown gets a destroy callback, so closing it repaints the
            // pin blue.
            fragmentManager
                .beginTransaction()
                .replace(R.id.bottom_sheet, existingFragment)
                .commit()
        }

        (existingFragment as? ModalWindowFragment)?.destroyCallback = {
            deselectMarker()
        }
    }

    fun deselectMarker() {
        map ?: return

        searchMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_blue))
        // Dropping the zIndex from 100 puts the pin back below a selected one.
        searchMarker?.zIndex = 1f
    }

    /**
     * Returns true only when a search results window was found and dismissed.
     */
    private fun dismissWindow(): Boolean {
        val activity = activity ?: return false
        val existingFragment = activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet)
        if (existingFragment is SearchResultsWindowFragment) {
            deselectMarker()
            existingFragment.dismiss()
            return true
        }

        return false
    }

    // endregion

}
