/*
 * Holds a single shared, reassignable FeatureTracker, which starts as a plain FeatureTracker
 * instance.
 */
package com.fensanix.features.contactless.api

object Tracker {
    var tracker: FeatureTracker = FeatureTracker()
}
