/*
 * Keeps one process-wide FeatureTracker in a var, so any code can read it or assign a replacement.
 */
package com.fensanix.features.journeyplanner.api

object Tracker {
    var tracker = FeatureTracker()
}
