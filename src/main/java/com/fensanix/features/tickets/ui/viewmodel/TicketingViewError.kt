/*
 * Ticketing view errors: an API error that is always present, or a disabled heartbeat.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.HeartbeatRepository

sealed class TicketingViewError {
    data class ApiError(val error: ApiResponse.Error) : TicketingViewError()
    /**
     * The heartbeat state is required, while the API error may be null.
     */
    data class HeartbeatDisabledError(
        val error: ApiResponse.Error? = null,
        val state: HeartbeatRepository.HeartbeatState
    ) : TicketingViewError()
}
