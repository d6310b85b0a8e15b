// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android

import android.content.Context

object PaymentConfiguration {
    /** Nothing to set up: the stand-in talks to no Stripe server. */
    fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {}
}
