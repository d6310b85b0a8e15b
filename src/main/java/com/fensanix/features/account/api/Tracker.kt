/*
 * Holds a FeatureTracker in a global mutable property that can be replaced.
 */
package com.fensanix.features.account.api

object Tracker {

    var tracker: FeatureTracker = FeatureTracker()
}
