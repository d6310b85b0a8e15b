/*
 * Holds one FeatureTracker that any caller can read or replace.
 */
package com.fensanix.features.tickets.api

object Tracker {
    /**
     * A default instance is created when the object is first used.
     */
    var tracker: FeatureTracker = FeatureTracker()
}
