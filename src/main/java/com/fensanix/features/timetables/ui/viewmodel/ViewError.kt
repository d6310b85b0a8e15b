package com.fensanix.features.timetables.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * A failed timetable screen: [FatalError] when there is no timetable to load at all (the screen
 * closes), [ApiError] when loading it failed (it can be retried).
 */
sealed class ViewError {

    data object FatalError : ViewError()

    data class ApiError(val error: ApiResponse.Error?) : ViewError()
}
