package com.fensanix.features.vouchers.api

/**
 * Holds one tracker for the whole process. The embedding app may assign its own FeatureTracker
 * here.
 */
object Tracker {

    /**
     * The tracker for this feature.
     */
    var tracker: FeatureTracker = FeatureTracker()

}
