/*
 * Starts checkout for a present user, or clears it when there is none. For a user, it builds a new
 * payment intent body from device settings and the plan, then begins checkout. The item is a
 * subscription when a plan is selected, otherwise a plain top-up.
 */
package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.checkout.api.PaymentIntentBody
import com.fensanix.features.checkout.api.PurchaseItem

internal suspend fun initialiseUser(
    user: UserRepository.User?,
    model: Checkout2ViewModel
) {
    // Topup must be set beforehand. This check runs even when the user is null.
    val topup = requireNotNull(model.topup)
    if (user == null) {
        model.clearCheckout()
    } else {
        val link = model.selectedPlan
        model.paymentIntentBody =
            PaymentIntentBody(
                providers = model.supportedPaymentProviders,
                locale = model.deviceLocale,
                theme = model.deviceTheme,
                callbackUrl = model.paymentCallbackUri,
                deviceId = model.androidDeviceId,
                item =
                if (link == null) {
                    PurchaseItem.TopupItem(topup)
                } else {
                    PurchaseItem.SubscriptionItem(topup, link)
                }
            )
        model.beginCheckout()
    }
}
