/*
 * Holds one FeatureTracker instance in a var, so it can be replaced.
 */
package com.fensanix.features.explore.api

object Tracker {
    var tracker = FeatureTracker()
}
