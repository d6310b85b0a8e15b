package com.fensanix.features.departureboard.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * A failed load: [FatalError] when the stop itself could not be loaded (nothing to show),
 * [ApiError] when its departures could not be loaded (the last board stays).
 */
sealed class ViewError {
    abstract val error: ApiResponse.Error?

    data class FatalError(override val error: ApiResponse.Error?) : ViewError()
    data class ApiError(override val error: ApiResponse.Error?) : ViewError()
}
