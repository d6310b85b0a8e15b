// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet

class PaymentDataRequest private constructor(private val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}
