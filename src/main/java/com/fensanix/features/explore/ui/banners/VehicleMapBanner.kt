/*
 * Shows a zoom-in prompt in the shared middle container while the map is zoomed out below the live
 * vehicle threshold and live buses are enabled. connect must run first, since it loads the
 * preferences that shouldDisplay reads. display and clear add and remove only this banner's view,
 * so other banners in the container stay.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.View
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.parentView
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.GoogleMap

open class VehicleMapBanner : MapBanner() {

    private var _isDisplayed = false

    override val isDisplayed: Boolean get() = _isDisplayed

    private lateinit var preferences: MapPreferences
    private lateinit var promptPreferences: PromptPreferences

    override fun shouldDisplay(): Boolean {
        // A missing map or camera position counts as zoom 0.
        val zoom = map?.cameraPosition?.zoom ?: 0f
        return zoom < VEHICLE_MIN_ZOOM && preferences.isLiveBusesEnabled
    }

    override fun connect(map: GoogleMap, activity: Activity) {
        super.connect(map, activity)
        bannerContainer = activity.findViewById(R.id.middle_container)

        activity.mooseComponent().also { component ->
            preferences = component.mapPreferences()
            promptPreferences = component.promptPreferences()
        }

        if (shouldDisplay()) {
            display()
        }
    }

    override fun clear() {
        bannerContainer?.apply {
            // Removes only its own view; the parent stays visible while other banners still fill
            // the container.
            if (!shouldDisplay() && _isDisplayed) {
                removeView(findViewById(R.id.banner_vehicle_zoom))
                parentView.visibility = if (childCount > 0) View.VISIBLE else View.GONE
                _isDisplayed = false
            }
        }
    }

    override fun display() {
        bannerContainer?.also { container ->
            var textBox = container.findViewById<View>(R.id.ux_prompt_text)
            if (!_isDisplayed) {
                val layout = container.inflate<View>(R.layout.banner_vehicle_zoom, false)
                // Inserted at index 0 so it sits above any banners already in the container.
                container.addView(layout, 0)
                container.parentView.visibility = View.VISIBLE

                textBox = container.findViewById(R.id.ux_prompt_text)
                layout.findViewById<View>(R.id.tooltip_icon).setOnClickListener {
                    // Saves the state the text is about to take: tapping while the text is visible
                    // stores collapsed as true, then hides it.
                    preferences.isBannerZoomCollapsed = textBox.visibility == View.VISIBLE
                    textBox.visibility = if (textBox.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }

                // A new banner starts collapsed or expanded as last saved.
                textBox.visibility = if (preferences.isBannerZoomCollapsed) View.GONE else View.VISIBLE

                _isDisplayed = true
            }
        }
    }

    companion object {
        /**
         * Ties the threshold to the live vehicle overlay's minimum zoom.
         */
        val VEHICLE_MIN_ZOOM = LiveVehiclesMapOverlay.MIN_ZOOM
    }
}
