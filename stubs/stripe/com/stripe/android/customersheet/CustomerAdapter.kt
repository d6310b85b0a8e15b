// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.customersheet

import android.content.Context
import com.stripe.android.SavedCards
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

    /**
     * Unlike the Stripe SDK, whose adapter reads and changes the customer's payment methods
     * through Stripe's servers, this stub ignores context and setupIntentClientSecretProvider and
     * serves only the cards SavedCards keeps in process memory, so saved cards and the selection
     * are lost when the process ends.
     */
    companion object {
        /** An adapter for the customer the ephemeral key names, over the cards saved for them. */
        fun create(
            context: Context,
            customerEphemeralKeyProvider: suspend () -> Result<CustomerEphemeralKey>,
            setupIntentClientSecretProvider: suspend (customerId: String) -> Result<String>,
        ): CustomerAdapter = SavedCardsCustomerAdapter(customerEphemeralKeyProvider)
    }
}

private class SavedCardsCustomerAdapter(
    private val customerEphemeralKeyProvider: suspend () -> CustomerAdapter.Result<CustomerEphemeralKey>,
) : CustomerAdapter {

    /** Runs [block] for the customer, or hands on the key provider's failure. */
    private suspend fun <T> forCustomer(block: (String) -> CustomerAdapter.Result<T>): CustomerAdapter.Result<T> =
        when (val key = customerEphemeralKeyProvider()) {
            is CustomerAdapter.Result.Success -> block(key.value.customerId)
            is CustomerAdapter.Result.Failure -> CustomerAdapter.Result.Failure(key.cause, key.displayMessage)
        }

    override suspend fun retrieveSelectedPaymentOption(): CustomerAdapter.Result<CustomerAdapter.PaymentOption?> =
        forCustomer { customer -> CustomerAdapter.Result.success(SavedCards.selected(customer)?.let { CustomerAdapter.PaymentOption.fromId(it) }) }

    override suspend fun retrievePaymentMethods(): CustomerAdapter.Result<List<PaymentMethod>> =
        forCustomer { customer -> CustomerAdapter.Result.success(SavedCards.of(customer)) }

    override suspend fun detachPaymentMethod(paymentMethodId: String): CustomerAdapter.Result<PaymentMethod> =
        forCustomer { customer ->
            SavedCards.detach(customer, paymentMethodId)?.let { CustomerAdapter.Result.success(it) } ?: noSuchPaymentMethod(paymentMethodId)
        }

    override suspend fun setSelectedPaymentOption(paymentOption: CustomerAdapter.PaymentOption?): CustomerAdapter.Result<Unit> =
        forCustomer { customer ->
            if (SavedCards.select(customer, paymentOption?.id)) CustomerAdapter.Result.success(Unit) else noSuchPaymentMethod(paymentOption!!.id)
        }

    private fun <T> noSuchPaymentMethod(id: String): CustomerAdapter.Result<T> {
        val message = "No saved payment method $id"
        return CustomerAdapter.Result.Failure(NoSuchElementException(message), message)
    }
}
