/*
 * Turns the time since a last refresh into a localized status line, naming only the largest
 * nonzero unit among days, hours and minutes, or a "now" text when no whole minute has passed.
 */
package com.fensanix.features.tickets.ui.view.helper

import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R

import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.PeriodType

object HeartbeatViewHelper {

    /**
     * Elapsed time is taken as a day-time period, which has no year, month or week fields, so long
     * gaps are all counted in days. For example, 40 days ago gives days = 40.
     */
    fun heartbeatLastConnectedText(lastRefreshDate: DateTime): String = DateTime.now().let { now ->
        when {
            // A refresh date in the future cannot be described as elapsed time
            now.isBefore(lastRefreshDate) -> str(
                R.string.heartbeat_status,
                str(R.string.heartbeat_status_unknown)
            )
            else -> Interval(lastRefreshDate, now).toPeriod(PeriodType.dayTime())
                .let { Triple(it.days, it.hours, it.minutes) }
                .let { (days, hours, minutes) ->
                    when {
                        // Larger units win and the rest is dropped, not rounded. For example, 2
                        // days 5 hours ago gives the day plural with count 2.
                        days > 0 -> str(
                            R.string.heartbeat_status,
                            plu(R.plurals.heartbeat_refreshed_day, days, days)
                        )
                        hours > 0 -> str(
                            R.string.heartbeat_status,
                            plu(R.plurals.heartbeat_refreshed_hour, hours, hours)
                        )
                        // Minutes are checked last. A gap under one minute, including equal times,
                        // falls through to the now text.
                        minutes > 0 -> str(
                            R.string.heartbeat_status,
                            plu(R.plurals.heartbeat_refreshed_min, minutes, minutes)
                        )
                        else -> str(R.string.heartbeat_status, str(R.string.heartbeat_now))
                    }
                }
        }
    }
}
