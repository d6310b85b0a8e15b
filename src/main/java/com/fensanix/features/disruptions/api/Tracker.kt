package com.fensanix.features.disruptions.api

object Tracker {
    /**
     * A var, so a FeatureTracker subclass can replace the default instance; callers read it on
     * every use.
     */
    var tracker = FeatureTracker()
}
