/*
 * Holds the replaceable FeatureTracker instance that feedback views log through.
 */
package com.fensanix.framework.util.feedback.api

object Tracker {
    var tracker: FeatureTracker = FeatureTracker()
}
