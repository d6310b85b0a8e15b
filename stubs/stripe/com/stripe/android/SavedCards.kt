// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android

import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

/**
 * The cards each customer has saved with the provider, kept in this process's memory: a card
 * picked in the payment sheet is saved for its customer, and the customer sheet lists, selects
 * and detaches them. The only card on offer is one plain test card; no card is ever charged.
 */
internal object SavedCards {

    private val cards = ConcurrentHashMap<String, MutableList<PaymentMethod>>()
    private val selected = ConcurrentHashMap<String, String>()

    /** The test card the payment sheet offers to [customerId]. */
    fun testCard(customerId: String?): PaymentMethod = PaymentMethod(
        id = "pm_visa_4242_${customerId.orEmpty()}",
        card = PaymentMethod.Card(
            brand = CardBrand("visa"),
            expiryMonth = 12,
            expiryYear = Calendar.getInstance().get(Calendar.YEAR) + 3,
            last4 = "4242",
            fingerprint = "visa4242"
        )
    )

    fun label(card: PaymentMethod) = "Visa •••• ${card.card?.last4}"

    /** Saves [card] for [customerId] once; a customer without an id keeps nothing. */
    fun save(customerId: String?, card: PaymentMethod) {
        if (customerId == null) return
        val list = cards.computeIfAbsent(customerId) { java.util.Collections.synchronizedList(mutableListOf()) }
        synchronized(list) { if (list.none { it.id == card.id }) list += card }
    }

    fun of(customerId: String): List<PaymentMethod> = cards[customerId]?.let { synchronized(it) { it.toList() } }.orEmpty()

    fun selected(customerId: String): String? = selected[customerId]

    /** Selects the customer's card [id] (null: none); false when they hold no such card. */
    fun select(customerId: String, id: String?): Boolean {
        if (id == null) return true.also { selected.remove(customerId) }
        if (of(customerId).none { it.id == id }) return false
        selected[customerId] = id
        return true
    }

    /** Removes the customer's card [id]; null when they hold no such card. */
    fun detach(customerId: String, id: String): PaymentMethod? {
        val card = of(customerId).firstOrNull { it.id == id } ?: return null
        cards[customerId]?.remove(card)
        selected.remove(customerId, id)
        return card
    }
}
