// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.core.exception

open class StripeException(
    message: String? = null,
    val requestId: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
