package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse

sealed class TicketViewError {
    data class ApiError(val error: ApiResponse.Error) : TicketViewError()

    /** Travel is disabled: the tickets have not been refreshed within the allowed time. */
    data object HeartbeatError : TicketViewError()

    /** The server answered 401. */
    data object LoggedOut : TicketViewError()

    /** The server answered 403, or the ticket cannot be activated. */
    data object Forbidden : TicketViewError()

    /** The ticket is neither stored nor returned by the server. */
    data object NotFound : TicketViewError()
}
