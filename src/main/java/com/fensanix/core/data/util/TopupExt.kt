package com.fensanix.core.data.util

import com.fensanix.api.features.ticketing.tickets.Topup

/* Filters out ticket plans which need verification
 * methods other than physical location, or more than one verification method.
 */
fun filterSupported(topups: List<Topup>): List<Topup> {
    // The first filter drops topups with two or more requirements, so first() below only runs on a
    // list of exactly one.
    return topups.filter { ticket ->
        ticket.links.verificationRequirements.size <= 1
    }.filter { ticket ->
        ticket.links.verificationRequirements.isEmpty()
                || ticket.links.verificationRequirements.first().type in arrayOf(
            "type:physical_location"
        )
    }
}
