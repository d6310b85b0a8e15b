// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.customersheet

import android.content.Context
import com.stripe.android.model.PaymentMethod

interface CustomerAdapter {

    suspend fun retrieveSelectedPaymentOption(): Result<PaymentOption?>

    suspend fun retrievePaymentMethods(): Result<List<PaymentMethod>>

    suspend fun detachPaymentMethod(paymentMethodId: String): Result<PaymentMethod>

    suspend fun setSelectedPaymentOption(paymentOption: PaymentOption?): Result<Unit>

    class PaymentOption private constructor(val id: String) {
        companion object {
            fun fromId(id: String) = PaymentOption(id)
        }
    }

    sealed class Result<out T> {
        class Success<T>(val value: T) : Result<T>()
        class Failure<T>(val cause: Throwable, val displayMessage: String? = null) : Result<T>()

        companion object {
            fun <T> success(value: T): Result<T> = Success(value)
        }
    }

    companion object {
        /** An adapter for a customer with no saved payment methods; it asks Stripe for nothing. */
        fun create(
            context: Context,
            customerEphemeralKeyProvider: suspend () -> Result<CustomerEphemeralKey>,
            setupIntentClientSecretProvider: suspend (customerId: String) -> Result<String>,
        ): CustomerAdapter = NoCardsCustomerAdapter()
    }
}

private class NoCardsCustomerAdapter : CustomerAdapter {

    override suspend fun retrieveSelectedPaymentOption(): CustomerAdapter.Result<CustomerAdapter.PaymentOption?> =
        CustomerAdapter.Result.success(null)

    override suspend fun retrievePaymentMethods(): CustomerAdapter.Result<List<PaymentMethod>> =
        CustomerAdapter.Result.success(emptyList())

    override suspend fun detachPaymentMethod(paymentMethodId: String): CustomerAdapter.Result<PaymentMethod> =
        noSuchPaymentMethod(paymentMethodId)

    override suspend fun setSelectedPaymentOption(paymentOption: CustomerAdapter.PaymentOption?): CustomerAdapter.Result<Unit> =
        if (paymentOption == null) CustomerAdapter.Result.success(Unit) else noSuchPaymentMethod(paymentOption.id)

    private fun <T> noSuchPaymentMethod(id: String): CustomerAdapter.Result<T> {
        val message = "No saved payment method $id"
        return CustomerAdapter.Result.Failure(NoSuchElementException(message), message)
    }
}
