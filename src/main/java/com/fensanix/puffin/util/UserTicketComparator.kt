package com.fensanix.puffin.util

import com.fensanix.api.features.ticketing.tickets.TicketStatus
import com.fensanix.api.features.ticketing.tickets.UserTicket

/**
 * Orders tickets for display: active tickets first, the one expiring soonest on top; then tickets
 * not yet activated, newest purchase first; expired tickets last, most recently expired first.
 */
class UserTicketComparator : Comparator<UserTicket> {

    private fun rank(status: TicketStatus): Int = when (status) {
        TicketStatus.ACTIVE -> 0
        TicketStatus.INACTIVE -> 1
        TicketStatus.EXPIRED -> 2
    }

    override fun compare(first: UserTicket, second: UserTicket): Int {
        val firstStatus = first.status
        val secondStatus = second.status
        if (firstStatus != secondStatus) {
            return rank(firstStatus).compareTo(rank(secondStatus))
        }
        return when (firstStatus) {
            TicketStatus.ACTIVE -> first.expiry.compareTo(second.expiry)
            TicketStatus.INACTIVE -> second.purchaseDate.compareTo(first.purchaseDate)
            TicketStatus.EXPIRED -> second.expiry.compareTo(first.expiry)
        }
    }
}
