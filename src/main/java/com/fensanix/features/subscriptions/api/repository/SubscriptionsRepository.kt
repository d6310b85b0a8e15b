package com.fensanix.features.subscriptions.api.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The signed-in user's subscriptions. Requests run on the shared application scope, so leaving
 * the screen does not abort a cancellation the user already confirmed; the caller still gets the
 * answer while it waits.
 */
class SubscriptionsRepository @Inject constructor(
    @HalApi private val api: SubscriptionsApiService,
    @SharedAppScope private val externalScope: CoroutineScope,
) {

    sealed class Result {
        data class Subscriptions(val subscriptions: List<Subscription>) : Result()
        data class Error(val apiError: ApiResponse.Error) : Result()
    }

    /** The user's subscriptions, newest plans first as the server lists them. */
    suspend fun getSubscriptions(): Result = externalScope.async {
        when (val response = api.getSubscriptions()) {
            // A missing _embedded means the user has none.
            is ApiResponse.Success -> Result.Subscriptions(response.data?.embeds?.subscriptions.orEmpty())
            is ApiResponse.Error -> Result.Error(response)
        }
    }.await()

    /**
     * Cancels [subscription]: the server is asked to stop renewing its plan. Null on success, else
     * the API's error.
     */
    suspend fun cancelSubscription(subscription: Subscription): ApiResponse.Error? = externalScope.async {
        when (val response = api.deleteSubscription(subscription.embeds.plan.id)) {
            is ApiResponse.Success -> null
            is ApiResponse.Error -> response
        }
    }.await()
}
