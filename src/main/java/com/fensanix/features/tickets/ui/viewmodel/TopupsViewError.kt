/*
 * Sealed error for the topups screen; its one case wraps an API error.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse

sealed class TopupsViewError {
    data class ApiError(val error: ApiResponse.Error): TopupsViewError()
}
