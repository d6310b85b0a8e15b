/*
 * Shared holder: assigning tracker swaps the FeatureTracker every later caller gets.
 */
package com.fensanix.features.timetables.api

object Tracker {
  var tracker: FeatureTracker = FeatureTracker()
}
