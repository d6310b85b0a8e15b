/*
 * Supplies canned payment-method data: API_PAYMENT_METHODS wraps a list holding one card from the
 * CARD_1 getter.
 */
package data.mock

import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.api.features.ticketing.cards.PaymentMethodsApiEmbeds
import com.fensanix.api.features.ticketing.checkout.CardType
import data.mock.provider.CardsMockProvider

/**
 * Data for the card mock API.
 */
@Suppress("MagicNumber")
object CardsMock : CardsMockProvider {
    /**
     * Built once on first read, so it keeps that card; later reads of CARD_1 give new, separate
     * instances.
     */
    override val API_PAYMENT_METHODS by lazy {
        PaymentMethodsApiEmbeds(
            paymentMethods = arrayListOf(CARD_1)
        )
    }

    val CARD_1: PaymentMethodCard
        get() = PaymentMethodCard(
            id = "card-1",
            token = "token_card-1",
            brand = CardType.VISA,
            expiryMonth = 1,
            expiryYear = 2099,
            last4 = "1234",
            paymentProvider = "stripe"
        )
}
