/*
 * Builds the expiry message for a purchased ticket by choosing one of three cases: a fixed
 * start-to-end window, a whole-month countdown, or an absolute use-before date.
 * getTicketExpiryText returns null whenever purchaseExpiry is null, even for fixed-date top-ups,
 * because that check runs first. The contentDescription flag switches date formatting to the
 * accessibility form.
 */
package com.fensanix.features.tickets.ui.view.helper

import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.framework.util.asAbsoluteContentDescription
import com.fensanix.framework.util.asAbsoluteDisplay
import com.fensanix.framework.util.dateTimePairToDateTimeRange
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

object TicketViewHelper {
    fun getTicketExpiryText(
        ticket: UserTicket,
        currentDate: DateTime = DateTime.now(),
        contentDescription: Boolean = false
    ): String? {
        // With no expiry there is nothing to describe, so callers get null rather than an empty
        // string.
        val expiry = ticket.purchaseExpiry ?: return null

        return when {
            ticket.topup.isFixedDate -> {
                // The fixed-date range is built from the top-up's own start and end, not from
                // purchaseExpiry. It is formatted relative to currentDate.
                val dateTimes = Pair(ticket.topup.startDate, ticket.topup.endDate).dateTimePairToDateTimeRange(currentDate, contentDescription)
                str(R.string.ticketing_use_between, dateTimes)
            }
            // Expiry falls on the same calendar day in a later year: show the whole months remaining
            expiry.dayOfMonth == currentDate.dayOfMonth && expiry.monthOfYear == currentDate.monthOfYear && expiry.year > currentDate.year -> {
                // Both ends are truncated to midnight so the time of day cannot shorten the count.
                // For example, now at 15 Mar 2024 18:00 and expiry at 15 Mar 2025 09:00 gives 12
                // months rather than 11.
                val period = Period(currentDate.withTimeAtStartOfDay(), expiry.withTimeAtStartOfDay(), PeriodType.months()).months
                str(
                    if (ticket.isCarnet) R.string.ticketing_activate_all_within else R.string.ticketing_activate_within,
                    plu(R.plurals.duration_month, period, period)
                )
            }
            else -> {
                // Carnet tickets use the use-all-tickets wording. Other tickets use the single
                // use-before wording.
                val messageRes = if (ticket.isCarnet) R.string.ticketing_use_all_tickets_before else R.string.ticketing_use_before

                // Both formatters receive currentDate, so the rendered date is relative to the
                // same reference as the branch checks.
                if (contentDescription) {
                    str(
                        messageRes,
                        expiry.asAbsoluteContentDescription(currentDate)
                    )
                } else {
                    str(
                        messageRes,
                        expiry.asAbsoluteDisplay(currentDate)
                    )
                }
            }
        }
    }
}
