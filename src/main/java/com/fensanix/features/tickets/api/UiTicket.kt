package com.fensanix.features.tickets.api

import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.verifications.VerificationRequirement
import org.joda.time.DateTime

/**
 * The state a [UserTicket] is shown in. Scheduled and fixed-date tickets are kinds of [Inactive],
 * and a removed (disabled) ticket is a kind of [Expired].
 */
sealed class UiTicket(val ticket: UserTicket) {

    class Active(ticket: UserTicket) : UiTicket(ticket)

    open class Expired(ticket: UserTicket) : UiTicket(ticket)

    /** Disabled by the operator: shown as an invalid, expired ticket. */
    class Removed(ticket: UserTicket) : Expired(ticket)

    /** Not yet activated. */
    open class Inactive(ticket: UserTicket) : UiTicket(ticket)

    /** Can only be activated by the schedule that [schedule] describes. */
    class ScheduledTicket(ticket: UserTicket, val schedule: String) : Inactive(ticket)

    /** Valid only from [start] to [end]. */
    class FixedDateTicket(
        ticket: UserTicket,
        startDate: DateTime,
        endDate: DateTime,
        val canActivate: Boolean,
    ) : Inactive(ticket) {
        val start: DateTime = startDate
        val end: DateTime = endDate
    }

    /** The user must complete [requirement] before the ticket can be used. */
    class VerificationsRequired(ticket: UserTicket, val requirement: VerificationRequirement) : UiTicket(ticket)

    /** Cannot be activated and no schedule says why. */
    class CantActivate(ticket: UserTicket) : UiTicket(ticket)
}
