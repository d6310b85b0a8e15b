package data.mock.provider

import com.fensanix.api.features.ticketing.cards.PaymentMethodsApiEmbeds

/**
 * The fixtures the mock backend serves for Cards; CardsMock is the default one.
 */
interface CardsMockProvider {
    val API_PAYMENT_METHODS: PaymentMethodsApiEmbeds
}
