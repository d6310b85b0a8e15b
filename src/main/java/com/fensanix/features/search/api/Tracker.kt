/*
 * Holds one reassignable FeatureTracker, so a subclass can replace the default.
 */
package com.fensanix.features.search.api

object Tracker {
    var tracker = FeatureTracker()
}
