/*
 * Answers subscription requests with canned data instead of a network call. Each method first lets
 * MockApiImpl.preApi return an early response, then builds its default result and passes it to
 * MockApiImpl.requestModifier.handle, keeping the default whenever handle returns null.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionApiEmbeds
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService

import data.mock.impl.MockApiImpl
import data.mock.provider.SubscriptionsMockSupplier

class MockSubscriptionsApi : SubscriptionsApiService {

    override suspend fun getSubscriptions(): ApiResponse<SingleHal<SubscriptionApiEmbeds>> {
        MockApiImpl.preApi()?.run { return this }
        return ApiResponse.Success(
            SingleHal(
                SubscriptionsMockSupplier.subscriptionsMockProvider.API_SUBSCRIPTIONS,
            ),
        ).let { (MockApiImpl.requestModifier.handle(it) ?: it) as ApiResponse<SingleHal<SubscriptionApiEmbeds>> }
    }

    override suspend fun deleteSubscription(subscriptionPlan: String): ApiResponse<Unit> {
        MockApiImpl.preApi(subscriptionPlan)?.run { return this }
        // Unless preApi or the request modifier supplies something else, deleting a plan ends with
        // a network error.
        return ApiResponse.NetworkError.let { (MockApiImpl.requestModifier.handle(it) ?: it) as ApiResponse<Unit> }
    }
}
