/*
 * Holds one app-wide, reassignable FeatureTracker instance for shared use.
 */
package com.fensanix.features.subscriptions.api

object Tracker {
    var tracker = FeatureTracker()
}
