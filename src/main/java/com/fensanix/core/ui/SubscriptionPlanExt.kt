/*
 * Maps the billing unit of a subscription plan, or of a top-up plan link, to the plural resource
 * for its frequency. Both getters use the same table.
 */
package com.fensanix.core.ui

import com.fensanix.api.features.ticketing.subscriptions.SubscriptionPlan
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink

val SubscriptionPlan.frequencyStringRes: Int
    get() {
        // Matching is exact and case-sensitive, so "Day" or any other string falls through to
        // frequency_other.
        return when (unit) {
            "day" -> R.plurals.frequency_day
            "week" -> R.plurals.frequency_week
            "year" -> R.plurals.frequency_year
            "month" -> R.plurals.frequency_month
            else -> R.plurals.frequency_other
        }
    }

val TopupSubscriptionPlanLink.frequencyStringRes: Int
    get() {
        // Keep this table in step with the SubscriptionPlan getter above so both show the same
        // wording.
        return when (unit) {
            "day" -> R.plurals.frequency_day
            "week" -> R.plurals.frequency_week
            "year" -> R.plurals.frequency_year
            "month" -> R.plurals.frequency_month
            else -> R.plurals.frequency_other
        }
    }
