/*
 * Holds one process-wide FeatureTracker that callers can reassign, for example to a subclass.
 */
package com.fensanix.features.terms.api

object Tracker {
    var tracker = FeatureTracker()
}
