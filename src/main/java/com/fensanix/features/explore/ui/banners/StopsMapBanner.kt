/*
 * Shows a zoom prompt banner in the map's middle container when the camera is too far out. connect
 * must run first, because it sets the container and the lateinit preferences that shouldDisplay
 * reads. After that, display inserts the banner at the top and clear removes it. The container's
 * parent stays visible only while it still has child views. The _isDisplayed flag keeps repeated
 * calls from adding or removing the banner twice.
 */
package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.api.preference.MapPreferences
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.framework.util.inflate
import com.fensanix.framework.util.parentView
import com.fensanix.moose.R
import com.fensanix.moose.di.mooseComponent
import com.google.android.gms.maps.GoogleMap

open class StopsMapBanner : MapBanner() {

  private var _isDisplayed = false
  override val isDisplayed get() = _isDisplayed

  companion object {
    val STOP_MIN_ZOOM = StopsMapOverlay.MIN_ZOOM
    val VEHICLE_MIN_ZOOM = LiveVehiclesMapOverlay.MIN_ZOOM
  }

  private lateinit var promptPreferences: PromptPreferences
  private lateinit var preferences: MapPreferences

  /**
   * With live buses off this reduces to zoom < STOP_MIN_ZOOM; with them on it becomes
   * VEHICLE_MIN_ZOOM <= zoom < STOP_MIN_ZOOM. A null map or camera position counts as zoom 0.
   */
  override fun shouldDisplay(): Boolean {
    val zoom = map?.cameraPosition?.zoom ?: 0f
    return (zoom < STOP_MIN_ZOOM && !preferences.isLiveBusesEnabled) ||
      (!(zoom < VEHICLE_MIN_ZOOM && preferences.isLiveBusesEnabled) &&
        zoom < STOP_MIN_ZOOM)
  }

  override fun connect(map: GoogleMap, activity: Activity) {
    super.connect(map, activity)
    bannerContainer = activity.findViewById(R.id.middle_container)
    preferences = activity.mooseComponent().mapPreferences()
    promptPreferences = activity.mooseComponent().promptPreferences()
    if (shouldDisplay()) {
      display()
    }
  }

  override fun clear() {
    // The banner is removed only once the zoom no longer calls for it, so calling clear while it
    // should still show changes nothing.
    if (bannerContainer != null && !shouldDisplay()) {
      if (_isDisplayed) {
        val banner = bannerContainer?.findViewById<View>(R.id.banner_zoom)
        bannerContainer?.removeView(banner)
        bannerContainer?.parentView?.visibility =
          if (bannerContainer?.childCount ?: 0 > 0) View.VISIBLE else View.GONE
        _isDisplayed = false
      }
    }
  }

  override fun display() {
    if (bannerContainer != null && !_isDisplayed) {
      val banner = bannerContainer?.inflate<View>(R.layout.banner_stop_zoom, false)
      bannerContainer?.addView(banner, 0)
      bannerContainer?.parentView?.visibility = View.VISIBLE

      val promptText = bannerContainer?.findViewById<TextView>(R.id.ux_prompt_text)

      banner?.findViewById<View>(R.id.tooltip_icon)?.setOnClickListener {
        // The collapsed flag is saved from the visibility before the toggle: hiding the text
        // stores true and showing it stores false.
        preferences.isBannerZoomCollapsed = promptText!!.visibility == View.VISIBLE
        promptText!!.visibility =
          if (promptText.visibility != View.VISIBLE) View.VISIBLE else View.GONE
      }

      promptText!!.visibility =
        if (preferences.isBannerZoomCollapsed) View.GONE else View.VISIBLE

      _isDisplayed = true
    }
  }
}
