package com.fensanix.features.explore.ui.banners

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap

/**
 * A notice shown over the explore map (an urgent disruption, "zoom in to see stops", ...). The
 * activity connects its banners once the map is ready and, on every camera change, displays the
 * displayable banners of the lowest [order] and clears the others.
 *
 * A banner puts its view into [bannerContainer], which it looks up in the activity on [connect].
 */
abstract class MapBanner {

    /**
     * Banners of a lower order win; those of the same order are shown together.
     */
    var order: Int = 0

    var map: GoogleMap? = null
        private set

    var activity: Activity? = null
        private set

    /**
     * Where the banner's view goes; null until [connect] finds it.
     */
    var bannerContainer: ViewGroup? = null

    /**
     * Whether the banner's view is in its container now.
     */
    abstract val isDisplayed: Boolean

    /**
     * Whether the banner has something to show for the map as it is now.
     */
    abstract fun shouldDisplay(): Boolean

    /**
     * Puts the banner's view into [bannerContainer]; does nothing while it is there already.
     */
    abstract fun display()

    /**
     * Takes the banner's view out of [bannerContainer].
     */
    abstract fun clear()

    open fun connect(map: GoogleMap, activity: Activity) {
        this.map = map
        this.activity = activity
    }

    /**
     * Forgets the map and activity; the banner is connected again when the activity resumes.
     */
    open fun disconnect() {
        map = null
        activity = null
        bannerContainer = null
    }
}
