/*
 * Holds one replaceable FeatureTracker instance shared across the process.
 */
package com.fensanix.features.omni_search.api

object Tracker {
    var tracker = FeatureTracker()
}
