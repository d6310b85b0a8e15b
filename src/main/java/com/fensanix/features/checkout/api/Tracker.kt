/*
 * Process-wide holder for one FeatureTracker that any caller can reassign.
 */
package com.fensanix.features.checkout.api

object Tracker {
    var tracker: FeatureTracker = FeatureTracker()
}
