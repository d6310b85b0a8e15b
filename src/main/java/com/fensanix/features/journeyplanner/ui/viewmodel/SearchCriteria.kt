/*
 * Groups origin, destination, result point, and settings into one search state.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

data class SearchCriteria(
    val origin: JourneyPoint? = null,
    val destination: JourneyPoint? = null,
    val result: JourneyPoint? = null,
    val settings: JourneySettings = JourneySettings()
)
