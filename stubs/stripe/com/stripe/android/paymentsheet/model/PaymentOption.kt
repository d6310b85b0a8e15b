// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.paymentsheet.model

class PaymentOption(
    val drawableResourceId: Int,
    val label: String,
)
