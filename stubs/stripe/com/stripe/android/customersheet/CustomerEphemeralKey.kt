// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.customersheet

class CustomerEphemeralKey private constructor(
    val customerId: String,
    val ephemeralKey: String,
) {
    companion object {
        fun create(customerId: String, ephemeralKey: String) = CustomerEphemeralKey(customerId, ephemeralKey)
    }
}
