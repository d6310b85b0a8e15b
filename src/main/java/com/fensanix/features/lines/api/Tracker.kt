/*
 * Mutable holder for the FeatureTracker in use, replaceable by a subclass.
 */
package com.fensanix.features.lines.api

object Tracker {

    var tracker: FeatureTracker = FeatureTracker()

}
