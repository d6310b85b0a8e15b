package com.fensanix.puffin.util

import com.fensanix.features.tickets.api.UiTicket

/**
 * Orders ticket states for the wallet: active tickets, then tickets waiting for verification, then
 * the rest that are not yet activated, then those that can't be activated, and expired or removed
 * tickets last. Tickets in the same group keep the [UserTicketComparator] order.
 */
class UiTicketComparator : Comparator<UiTicket> {

    private val ticketComparator = UserTicketComparator()

    private fun rank(ticket: UiTicket): Int = when (ticket) {
        is UiTicket.Active -> 0
        is UiTicket.VerificationsRequired -> 1
        is UiTicket.Inactive -> 2
        is UiTicket.CantActivate -> 3
        is UiTicket.Expired -> 4
    }

    override fun compare(first: UiTicket, second: UiTicket): Int {
        val byState = rank(first).compareTo(rank(second))
        return if (byState != 0) byState else ticketComparator.compare(first.ticket, second.ticket)
    }
}
