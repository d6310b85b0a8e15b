package com.fensanix.api.features.user.notifications

import com.fensanix.api.ApiResponse
import com.fensanix.api.OptionalAuth
import com.fensanix.api.SingleHal
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Push message registration, tied to the signed-in user when there is one. A device is known
 * by [tokenId], the first 16 characters of its push token.
 */
interface NotificationsApiService {

    /** POST /push/devices **/
    @POST("/push/devices")
    @OptionalAuth
    suspend fun registerDevice(@Body device: NotificationDevice): ApiResponse<NotificationDevice>

    /** GET /push/devices/{tokenId}: the device and the categories offered to it **/
    @GET("/push/devices/{tokenId}")
    @OptionalAuth
    suspend fun registeredDevice(@Path("tokenId") tokenId: String): ApiResponse<SingleHal<NotificationDeviceApiEmbeds>>

    /** PUT /push/devices/{tokenId} **/
    @PUT("/push/devices/{tokenId}")
    @OptionalAuth
    suspend fun updateRegisteredDevice(
        @Path("tokenId") tokenId: String,
        @Body device: NotificationDevice
    ): ApiResponse<NotificationDevice>

    /** POST /push/devices/{tokenId}/tracking **/
    @POST("/push/devices/{tokenId}/tracking")
    suspend fun trackNotification(
        @Path("tokenId") tokenId: String,
        @Body trackingData: TrackingData
    ): ApiResponse<Any>

    /** GET /push/categories **/
    @GET("/push/categories")
    suspend fun notificationCategories(): ApiResponse<SingleHal<NotificationsApiEmbeds>>
}
