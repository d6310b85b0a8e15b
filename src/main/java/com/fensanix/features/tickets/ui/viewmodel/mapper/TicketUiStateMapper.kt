package com.fensanix.features.tickets.ui.viewmodel.mapper

import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.features.tickets.api.UiTicket
import javax.inject.Inject

/**
 * Convert a [UserTicket] to a [UiTicket] for the ticket UI to render
 */
class TicketUiStateMapper @Inject constructor() : Function1<UserTicket, UiTicket> {
  /**
   * Branch order sets precedence: a disabled ticket shows as removed even if active, and an active
   * ticket shows as active even if expired.
   */
  override fun invoke(ticket: UserTicket): UiTicket {
    return when {
      ticket.disabled -> {
        UiTicket.Removed(ticket)
      }
      ticket.isActivated() -> {
        UiTicket.Active(ticket)
      }
      ticket.isExpired() -> {
        UiTicket.Expired(ticket)
      }
      ticket.hasVerificationRequirements -> {
        // Only the first verification requirement is passed on; first() throws if the list is
        // empty.
        UiTicket.VerificationsRequired(ticket, ticket.links.verificationRequirements.first())
      }
      // Fixed dates take priority over the plain inactive state, so canActivate is carried inside
      // this state instead.
      ticket.topup.startDate != null && ticket.topup.endDate != null -> {
        UiTicket.FixedDateTicket(
          ticket = ticket,
          startDate = ticket.topup.startDate!!,
          endDate = ticket.topup.endDate!!,
          canActivate = ticket.canActivate
        )
      }
      ticket.canActivate -> {
        UiTicket.Inactive(ticket)
      }
      // Reached only when the ticket cannot be activated; a non-blank schedule description is
      // passed on as the text to show.
      ticket.embeds.activateSchedule.description.orEmpty().isNotBlank() -> {
        UiTicket.ScheduledTicket(ticket, ticket.embeds.activateSchedule.description.orEmpty())
      }
      ticket.canActivate -> {
        // An activatable ticket should already have been handled above
        error("Unhandled ticket state for ticket ${ticket.id}")
      }
      else -> {
        // The ticket cannot be activated and no schedule explains why
        UiTicket.CantActivate(ticket)
      }
    }
  }
}
