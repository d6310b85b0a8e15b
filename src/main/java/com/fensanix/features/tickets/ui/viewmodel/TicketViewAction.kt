/*
 * Ticket screen events: an activation, or an API failure whose error may be null.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse

sealed class TicketViewAction {
    data object Activate : TicketViewAction()
    data class ApiError(val error: ApiResponse.Error? = null) : TicketViewAction()
}
