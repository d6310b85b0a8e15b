// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet

import android.content.Intent

/** Payment data as JSON; the stand-in itself never produces any. */
class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    fun putIntoIntent(intent: Intent) {
        intent.putExtra(EXTRA_KEY, json)
    }

    companion object {
        private const val EXTRA_KEY = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA_KEY)?.let(::PaymentData)
    }
}
