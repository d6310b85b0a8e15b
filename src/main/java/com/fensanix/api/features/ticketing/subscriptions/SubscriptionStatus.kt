package com.fensanix.api.features.ticketing.subscriptions

import com.squareup.moshi.Json

/**
 * The state of a subscription: paid up, with a failed renewal payment, or ended.
 */
enum class SubscriptionStatus {
    @Json(name = "active") Active,
    @Json(name = "past_due") PaymentPastDue,
    @Json(name = "canceled") Cancelled
}
