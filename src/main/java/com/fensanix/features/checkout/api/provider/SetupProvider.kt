/*
 * Declares how saved payment cards are listed, refreshed, removed and made default for a gateway,
 * with the companion choosing the implementation from the SetupIntent's gateway string.
 */
package com.fensanix.features.checkout.api.provider

import androidx.fragment.app.Fragment
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.api.features.ticketing.checkout.SetupIntent
import com.fensanix.api.features.ticketing.checkout.StripeSetupIntent
import kotlinx.coroutines.flow.Flow

interface SetupProvider {
    fun connect(fragment: Fragment)
    fun paymentCardsFlow(): Flow<List<PaymentMethodCard>>
    fun errorFlow(): Flow<String>
    fun refreshCards()
    fun removeCard(id: String)
    fun setDefault(id: String)

    companion object {
        // Only "stripe" is mapped, so any other gateway makes fromSetupIntent throw
        // IllegalStateException.
        var setupProviders: Map<String, (SetupIntent) -> SetupProvider> = mapOf(
            "stripe" to { intent -> StripeSetupProvider(intent as StripeSetupIntent) },
        )

        fun fromSetupIntent(intent: SetupIntent): SetupProvider {
            return setupProviders[intent.gateway]?.invoke(intent) ?: error("No Setup Provider Found")
        }
    }
}
