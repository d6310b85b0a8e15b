/*
 * Holds one process-wide FeatureTracker that callers can replace, starting with a default
 * instance.
 */
package com.fensanix.api

object Tracker {
    private var tracker: FeatureTracker = FeatureTracker()

    fun getTracker() = tracker
    fun setTracker(tracker: FeatureTracker) {
        this.tracker = tracker
    }
}
