/*
 * Distinguishes the two ends of a journey: origin and destination.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

enum class JourneyPart {
    Origin, Destination
}
