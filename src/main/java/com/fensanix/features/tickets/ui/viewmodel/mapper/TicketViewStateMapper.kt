package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewState

/**
 * Interpret states from TicketRepository into viewState
 */
class TicketViewStateMapper : Function4<TicketViewState, TicketUiStateMapper, Boolean, UserTicketsRepository.Response, TicketViewState> {
  /**
   * Every handled response clears loading, and fields not set in copy keep their
   * previous values.
   */
  override fun invoke(currentState: TicketViewState, renderer: TicketUiStateMapper, travelDisabled: Boolean, response: UserTicketsRepository.Response): TicketViewState {
    return when (response) {
      is UserTicketsRepository.Response.Success -> {
        // Only the first ticket is shown; first() throws if Success carries an empty list.
        val ticket = response.tickets.first()
        val ticketUi = renderer(ticket)

        // An active ticket while travel is disabled gets a heartbeat error
        var addedError = currentState.error
        if (travelDisabled && ticketUi is UiTicket.Active) {
          addedError = TicketViewError.HeartbeatError
        }

        currentState.copy(
          ticketId = ticket.id,
          uiTicket = ticketUi,
          isLoading = false,
          error = addedError
        )
      }

      // The ticket fields keep their previous values, so an earlier ticket may still be set
      // alongside this error.
      UserTicketsRepository.Response.NotFound -> {
        // No ticket was found
        currentState.copy(
          isLoading = false,
          error = TicketViewError.NotFound
        )
      }

      UserTicketsRepository.Response.NotLoggedIn -> {
        // User is not logged in
        currentState.copy(
          isLoading = false,
          error = TicketViewError.LoggedOut
        )
      }

      is UserTicketsRepository.Response.ApiError -> {
        // The server returned an error
        currentState.copy(
          isLoading = false,
          error = TicketViewError.ApiError(response.error)
        )
      }

      else -> {
        // Any other Response subtype throws IllegalStateException naming the response.
        error("Unhandled state for UserTicketRepository $response")
      }
    }
  }
}
