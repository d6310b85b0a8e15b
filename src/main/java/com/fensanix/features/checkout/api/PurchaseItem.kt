/*
 * Describes what is being bought: a Topup alone, or a Topup paired with a subscription plan link.
 */
package com.fensanix.features.checkout.api

import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.TopupSubscriptionPlanLink

/**
 * Each subclass overrides topup and passes the same value up, so reading it through the base type
 * gives one consistent Topup.
 */
sealed class PurchaseItem(
    open val topup: Topup
) {
    data class TopupItem(
        override val topup: Topup
    ) : PurchaseItem(topup)

    data class SubscriptionItem(
        override val topup: Topup,
        val plan: TopupSubscriptionPlanLink
    ) : PurchaseItem(topup)
}
