package data.mock.provider

import data.mock.PaymentsMock

/**
 * Where the mock APIs take their Payments fixtures from; tests may swap in another provider.
 */
object PaymentsMockSupplier {
    var paymentsMockProvider: PaymentsMockProvider = PaymentsMock
}
