package data.mock.provider

import data.mock.SubscriptionsMock

/**
 * Where the mock APIs take their Subscriptions fixtures from; tests may swap in another provider.
 */
object SubscriptionsMockSupplier {
    var subscriptionsMockProvider: SubscriptionsMockProvider = SubscriptionsMock
}
