package com.fensanix.puffin.di

import android.location.Location

/**
 * Process-wide hooks of the ticketing graph, set by the application. The default does nothing, so
 * callers can use it without checking whether it was set up.
 */
object PuffinConstants {
    /**
     * Opens directions to [location], named [locationName] (the journey planner, in the app), e.g.
     * to an in-person verification location.
     */
    @JvmStatic
    var directUserToLocation: (locationName: String, location: Location) -> Unit = { _, _ -> }
}
