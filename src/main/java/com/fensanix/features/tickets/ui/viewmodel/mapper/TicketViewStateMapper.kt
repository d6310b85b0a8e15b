package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewState

/**
 * Interpret states from TicketRepository into viewState
 */
internal class TicketViewStateMapper : Function4<TicketViewState, TicketUiStateMapper, Boolean, UserTicketsRepository.Response, TicketViewState> {
  /**
   * Every handled response clears loading and refreshing, and fields not set in copy keep their
   * previous values.
   */
  override fun invoke(viewState: TicketViewState, ticketMapper: TicketUiStateMapper, disabledTravel: Boolean, response: UserTicketsRepository.Response): TicketViewState {
    return when (response) {
      is UserTicketsRepository.Response.Success -> {
        // Only the first ticket is shown; first() throws if Success carries an empty list.
        val ticket = response.tickets.first()
        val ticketUi = ticketMapper(ticket)

        // An active ticket while travel is disabled gets a heartbeat error
        var addedError = viewState.error
        if (disabledTravel && ticketUi is UiTicket.Active) {
          addedError = TicketViewError.HeartbeatError
        }

        viewState.copy(
          ticketId = ticket.id,
          ticket = ticketUi,
          loading = false,
          refreshing = false,
          error = addedError
        )
      }

      // The ticket fields keep their previous values, so an earlier ticket may still be set
      // alongside this error.
      UserTicketsRepository.Response.NotFound -> {
        // No ticket was found
        viewState.copy(
          loading = false,
          refreshing = false,
          error = TicketViewError.NotFound
        )
      }

      UserTicketsRepository.Response.NotLoggedIn -> {
        // User is not logged in
        viewState.copy(
          loading = false,
          refreshing = false,
          error = TicketViewError.LoggedOut
        )
      }

      is UserTicketsRepository.Response.ApiError -> {
        // The server returned an error
        viewState.copy(
          loading = false,
          refreshing = false,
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
