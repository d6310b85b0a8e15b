/*
 * Adapts a Stripe setup intent to the SetupProvider interface, publishing the customer's saved
 * cards and error messages as flows. connect must be called first: it takes the fragment's view
 * lifecycle scope and, on the first call only, configures Stripe and builds a CustomerAdapter from
 * the intent's keys, then loads the cards. Loading, removing and setting a default card each
 * launch a coroutine in that scope. A successful removal or default change reloads the list, and
 * every failure becomes a message on the error flow.
 */
package com.fensanix.features.checkout.api.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.api.features.ticketing.checkout.CardType
import com.fensanix.api.features.ticketing.checkout.StripeSetupIntent
import com.fensanix.framework.getBaseApplication
import com.stripe.android.PaymentConfiguration
import com.stripe.android.customersheet.CustomerAdapter
import com.stripe.android.customersheet.CustomerEphemeralKey
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class StripeSetupProvider(val intent: StripeSetupIntent): SetupProvider {

    override fun paymentCardsFlow(): Flow<List<PaymentMethodCard>> = _paymentCards

    override fun errorFlow(): Flow<String> = _error

    override fun connect(fragment: Fragment) {

        // Reassigned on every connect so that later launches run in the current view's lifecycle;
        // their coroutines are cancelled when that view is destroyed.
        lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope

        // Because of this guard, configuration and the first card load happen once per provider.
        // Later connects only swap the scope, so a reconnect does not reload cards unless
        // refreshCards is called.
        if(!::customerAdapter.isInitialized) {
            PaymentConfiguration.init(
                context = fragment.requireContext(),
                publishableKey = intent.publishableKey,
                stripeAccountId = intent.account
            )
            // Both providers return fixed values taken from the intent, and the customerId
            // argument is not used.
            customerAdapter = CustomerAdapter.create(
                context = fragment.getBaseApplication(),
                customerEphemeralKeyProvider = {
                    CustomerAdapter.Result.success(
                        CustomerEphemeralKey.create(
                            customerId = intent.customer, ephemeralKey = intent.ephemeralKey
                        )
                    )
                },
                setupIntentClientSecretProvider = { customerId ->
                    CustomerAdapter.Result.success(intent.secret)
                }
            )
            // Runs in the scope that was just captured above.
            loadPaymentCards()
        }
    }

    /**
     * Set only in connect, so refreshCards, removeCard or setDefault called before connect throw
     * when they reach this property.
     */
    private lateinit var customerAdapter: CustomerAdapter

    private fun loadPaymentCards() {
        // If retrieving the selected option fails, the id is null, and since each card id is
        // non-null, no card is marked default.
        lifecycleScope.launch {
            // Retrieve the selected payment option
            val selectedPaymentOption = (customerAdapter.retrieveSelectedPaymentOption()
                as? CustomerAdapter.Result.Success)?.value?.id

            when (val displayCardsResult = customerAdapter.retrievePaymentMethods()) {
                is CustomerAdapter.Result.Success -> {
                    // Map the payment methods to cards and publish them
                    val list = displayCardsResult.value.map { card: PaymentMethod ->
                        PaymentMethodCard(
                            id = card.id!!,
                            token = card.card?.fingerprint.toString(),
                            brand = CardType.forBrand(card.card?.brand?.code),
                            expiryMonth = card.card?.expiryMonth ?: 0,
                            expiryYear = card.card?.expiryYear ?: 0,
                            last4 = card.card?.last4 ?: "",
                            paymentProvider = intent.gateway,
                            isDefault = card.id == selectedPaymentOption
                         )
                    }
                    _paymentCards.emit(list)
                }
                is CustomerAdapter.Result.Failure -> {
                    // Falls back to the cause's message, then to the cause's description.
                    val displayRetrieveCardMessage = displayCardsResult.displayMessage
                        ?: displayCardsResult.cause.localizedMessage
                        ?: displayCardsResult.cause.toString()
                    _error.emit(displayRetrieveCardMessage)
                }
            }


        }
    }

    /**
     * With replay of 1, a collector that subscribes after a load still receives the latest list.
     */
    private val _paymentCards =  MutableSharedFlow<List<PaymentMethodCard>>(replay = 1)

    /**
     * This flow has no replay, so a message emitted while nothing is collecting is dropped.
     */
    private val _error =  MutableSharedFlow<String>()

    override fun refreshCards() {
        loadPaymentCards()
    }

    override fun removeCard(id: String) {
        lifecycleScope.launch {
            when(val result = customerAdapter.detachPaymentMethod(id)) {
                is CustomerAdapter.Result.Success -> {
                    // refreshCards starts its own coroutine, so the updated list arrives after
                    // this one finishes.
                    refreshCards()
                }
                is CustomerAdapter.Result.Failure -> {
                    val displayRetrieveCardMessage = result.displayMessage
                        ?: result.cause.localizedMessage
                        ?: result.cause.toString()
                    _error.emit(displayRetrieveCardMessage)
                }
            }
        }
    }

    override fun setDefault(id: String) {
        lifecycleScope.launch {
            // Saves the chosen card as the customer's selected option, which the next load reads
            // back to set isDefault.
            when(val result = customerAdapter.setSelectedPaymentOption(CustomerAdapter.PaymentOption.fromId(
                id))) {
                is CustomerAdapter.Result.Success -> {
                    refreshCards()
                }
                is CustomerAdapter.Result.Failure -> {
                    val displayRetrieveCardMessage = result.displayMessage
                        ?: result.cause.localizedMessage
                        ?: result.cause.toString()
                    _error.emit(displayRetrieveCardMessage)
                }
            }
        }
    }

    private lateinit var lifecycleScope: CoroutineScope

}
