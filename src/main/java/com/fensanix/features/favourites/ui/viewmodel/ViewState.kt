/*
 * Holds what the favourites screen shows: saved journeys, stops and timetable lines, plus login,
 * loading and error flags.
 */
package com.fensanix.features.favourites.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop

/**
 * A default instance starts loading and logged out, with empty lists and no error.
 */
data class ViewState(
    val journeys: List<SavedJourney> = mutableListOf(),
    val stops: List<Stop> = mutableListOf(),
    val timetables: List<Line> = mutableListOf(),
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = true,
    val error: ApiResponse.Error? = null,
)
