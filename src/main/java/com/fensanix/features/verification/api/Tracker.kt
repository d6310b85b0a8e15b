package com.fensanix.features.verification.api

/**
 * Scopes feature tracking, so that all tracking events of this feature can be found in one place.
 */
object Tracker {

    /**
     * Mutable so a different FeatureTracker subclass can be swapped in.
     */
    var tracker = FeatureTracker()

}
