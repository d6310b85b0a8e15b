/*
 * Holds one reassignable FeatureTracker that callers read through Tracker.tracker.
 */
package com.fensanix.features.login.api

object Tracker {
    var tracker: FeatureTracker = FeatureTracker()
}
