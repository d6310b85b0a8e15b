package data.mock.provider

import com.fensanix.api.features.ticketing.subscriptions.SubscriptionApiEmbeds

/**
 * The fixtures the mock backend serves for Subscriptions; SubscriptionsMock is the default one.
 */
interface SubscriptionsMockProvider {
    val API_SUBSCRIPTIONS: SubscriptionApiEmbeds
}
