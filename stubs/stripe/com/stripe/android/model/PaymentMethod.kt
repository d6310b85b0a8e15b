// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.model

class PaymentMethod(
    val id: String?,
    val card: Card? = null,
) {
    class Card(
        val brand: CardBrand,
        val expiryMonth: Int? = null,
        val expiryYear: Int? = null,
        val last4: String? = null,
        val fingerprint: String? = null,
    )
}

class CardBrand(val code: String)
