// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.exception

import com.stripe.android.core.exception.StripeException

class CardException(
    message: String?,
    val code: String?,
    requestId: String? = null,
) : StripeException(message, requestId)
