package com.fensanix.api.features.ticketing.subscriptions

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The signed-in user's ticket subscriptions.
 */
interface SubscriptionsApiService {

    /** GET /ticketing/users/current/subscriptions **/
    @GET("/ticketing/users/current/subscriptions")
    @RequiresAuth
    suspend fun getSubscriptions(): ApiResponse<SingleHal<SubscriptionApiEmbeds>>

    /** DELETE /ticketing/users/current/subscriptions/{subscriptionPlan}: cancels it **/
    @DELETE("/ticketing/users/current/subscriptions/{subscriptionPlan}")
    @RequiresAuth
    suspend fun deleteSubscription(@Path("subscriptionPlan") subscriptionPlan: String): ApiResponse<Unit>
}
