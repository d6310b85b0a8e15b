/*
 * Binds the activation screen for a ticket that has not yet been activated. The common fields are
 * filled first: title, description, expiry, passenger classes and carnet. Then one branch is
 * picked by UiTicket subtype to show verifications, a schedule, a fixed-date window or the
 * activate buttons. The caller supplies isActivating and confirmActivate. The first decides
 * whether the buttons are enabled; the second swaps the activate button for the confirmation
 * container.
 */
package com.fensanix.features.tickets.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.view.helper.TicketViewHelper
import com.fensanix.features.tickets.ui.view.helper.VerificationViewHelper
import com.fensanix.framework.util.activityOwner
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.context
import com.fensanix.framework.util.setVisible
import com.fensanix.puffin.databinding.FragmentTicketActivationBinding
import org.joda.time.DateTime
import javax.inject.Inject

class TicketDetailsPresenter @Inject constructor() :
    (FragmentTicketActivationBinding, UiTicket, Boolean, Boolean) -> Unit {
    override operator fun invoke(
        view: FragmentTicketActivationBinding,
        ticketState: UiTicket,
        isActivating: Boolean,
        confirmActivate: Boolean,
    ) {
       // Active and Expired tickets return before anything is bound, so for them the screen keeps
       // whatever it showed before.
       when (ticketState) {
            is UiTicket.Active, is UiTicket.Expired -> {
                return
            }
            else -> {}
        }
        view.progress.isVisible = false
        view.ticketScrollView.isVisible = true
        // Enable/disable buttons at the bottom
        view.actionActivate.isEnabled = (ticketState is UiTicket.Inactive && !isActivating)
        view.actionConfirmActivation.isEnabled = (ticketState is UiTicket.Inactive && !isActivating)
        // Ticket title and topup
        view.ticketName.text = ticketState.ticket.topup.title
        view.ticketDescription.text = ticketState.ticket.topup.description
        // A null or blank description hides the field instead of leaving an empty gap.
        view.ticketDescription.isVisible = !ticketState.ticket.topup.description.isNullOrBlank()
        // Ticket expiry
        view.ticketExpiry.text = TicketViewHelper.getTicketExpiryText(ticketState.ticket)
        view.ticketExpiry.isVisible = true
        view.expiryDivider.isVisible = true
        // The details divider starts hidden; only the schedule and fixed-date branches turn it
        // back on.
        view.detailsDivider.isVisible = false
        view.passengerClasses.setPassengerClasses(ticketState.ticket.embeds.passengerClasses, false)
        view.passengerClassPassengers.text = ticketState.ticket.passengers
        // The passenger line needs three things: at least one class, non-empty passenger text, and
        // a class list still visible after setPassengerClasses.
        view.passengerClassPassengers.isVisible =
            ticketState.ticket.embeds.passengerClasses.isNotEmpty() &&
            !ticketState.ticket.passengers.isNullOrEmpty() &&
            view.passengerClasses.isVisible
        // The carnet view is hidden first; setCarnet runs only for carnet tickets.
        view.carnetView.isVisible = false
        if (ticketState.ticket.isCarnet) {
            view.carnetView.setCarnet(ticketState.ticket, false)
        }
        // All three branch-specific sections are reset here, so each branch only has to show its
        // own.
        view.verificationContainer.setVisible(false)
        view.activateSchedule.isVisible = false
        view.activateFixedDateContainer.isVisible = false
        // Check if we need passenger verifications
        if (ticketState is UiTicket.VerificationsRequired) {
            // The warning view takes a list, so the single requirement is wrapped in a one-element
            // list.
            VerificationViewHelper.bindWarningView(view.context.activityOwner(), view.verificationContainer, listOf(ticketState.requirement))
            view.verificationContainer.setVisible(true)
        }
        // check if this is a scheduled ticket (clock on / clock off)
        else if (ticketState is UiTicket.ScheduledTicket) {
            // show the schedule container
            view.activateSchedule.text = ticketState.schedule
            view.activateSchedule.isVisible = true
            view.detailsDivider.isVisible = true
        }
        // Do we need to setup fixed date ticket containers?
        else if (ticketState is UiTicket.FixedDateTicket && !ticketState.canActivate) {
            // show activation dates
            view.fixedDateStart.text = ticketState.start.asAbsoluteDisplay(DateTime.now(), false)
            view.fixedDateEnd.text = ticketState.end.asAbsoluteDisplay(DateTime.now(), false)
            view.activateFixedDateContainer.isVisible = true
            view.detailsDivider.isVisible = true
            // Hide "Expires in..." text
            view.expiryDivider.isVisible = false
            view.ticketExpiry.isVisible = false
        } else {
            // Remaining tickets, including fixed-date ones that can activate, reach this branch.
            // It is the only place that sets the visibility of the activate button and the
            // confirmation container; the other branches leave both as they were.
            view.actionActivate.isVisible = !confirmActivate
            view.actionConfirmContainer.isVisible = confirmActivate
        }
    }
}
