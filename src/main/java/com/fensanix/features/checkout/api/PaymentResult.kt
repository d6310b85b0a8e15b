/*
 * Models a payment outcome: success with an optional untyped payload, failure with a message, or
 * cancellation.
 */
package com.fensanix.features.checkout.api

sealed class PaymentResult {

    data class Success(
        val payload: Any? = null
    ) : PaymentResult()

    data class Failed(
        val error: String
    ) : PaymentResult()

    data object Cancelled : PaymentResult()
}
