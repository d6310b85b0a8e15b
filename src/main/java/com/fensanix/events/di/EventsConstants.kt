package com.fensanix.events.di

import android.location.Location

/**
 * Process-wide hooks of the events graph, set by the application. The default does nothing, so
 * callers can use it without checking whether it was set up.
 */
object EventsConstants {
    /**
     * Opens directions to [location], named [locationName] (the journey planner, in the app).
     */
    @JvmStatic
    var directUserToLocation: (locationName: String, location: Location) -> Unit = { _, _ -> }
}
