package com.fensanix.features.permits.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * Errors shown on the permits screen: a failed permits request, with the API's error.
 */
sealed class ViewError {
    data class RequestError(val apiError: ApiResponse.Error) : ViewError()
}
