/*
 * Holds one reassignable FeatureTracker that feature code logs through.
 */
package com.fensanix.features.attractions.api

object Tracker {
    var tracker: FeatureTracker = FeatureTracker()
}
