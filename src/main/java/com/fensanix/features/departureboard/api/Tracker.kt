/*
 * Holds a single process-wide FeatureTracker that can be replaced and is used for departure board
 * analytics.
 */
package com.fensanix.features.departureboard.api

object Tracker {

    var tracker = FeatureTracker()
}
