/*
 * Answers the notifications service calls with canned data instead of network requests. Each
 * method first calls MockApiImpl.preApi() and returns its result when that result is non-null.
 * Otherwise it wraps a value from the shared notificationsMockProvider in ApiResponse.Success and
 * passes it through the request modifier. updateRegisteredDevice writes into that provider, so
 * later calls that read API_DEVICE see the changed categories.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.user.notifications.NotificationDevice
import com.fensanix.api.features.user.notifications.NotificationDeviceApiEmbeds
import com.fensanix.api.features.user.notifications.NotificationsApiEmbeds
import com.fensanix.api.features.user.notifications.NotificationsApiService
import com.fensanix.api.features.user.notifications.TrackingData

import data.mock.impl.MockApiImpl
import data.mock.provider.NotificationsMockSupplier

class MockNotificationsApi : NotificationsApiService {
    /**
     * The passed device is not read; the result is whatever API_DEVICE currently holds in the
     * provider.
     */
    override suspend fun registerDevice(device: NotificationDevice): ApiResponse<NotificationDevice> =
        MockApiImpl.preApi() ?: run {
            val response: ApiResponse<NotificationDevice> = ApiResponse.Success(
                NotificationsMockSupplier.notificationsMockProvider.API_DEVICE
            )
            // The request modifier may replace the mocked response
            (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<NotificationDevice>
        }

    /**
     * tokenId is not used, so every token gets the same API_REGISTER_DEVICE value.
     */
    override suspend fun registeredDevice(tokenId: String): ApiResponse<SingleHal<NotificationDeviceApiEmbeds>> =
        MockApiImpl.preApi() ?: run {
            val response: ApiResponse<SingleHal<NotificationDeviceApiEmbeds>> = ApiResponse.Success(
                NotificationsMockSupplier.notificationsMockProvider.API_REGISTER_DEVICE
            )
            (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<SingleHal<NotificationDeviceApiEmbeds>>
        }

    override suspend fun updateRegisteredDevice(tokenId: String, device: NotificationDevice): ApiResponse<NotificationDevice> =
        MockApiImpl.preApi() ?: run {
            // Only categories are taken from the incoming device, and the stored device keeps its
            // other fields. Because the provider is shared, the change lasts for later
            // registerDevice calls.
            NotificationsMockSupplier.notificationsMockProvider.run { API_DEVICE = API_DEVICE.copy(categories = device.categories) }
            // API_DEVICE is read after the update, so the response carries the new categories.
            val response: ApiResponse<NotificationDevice> = ApiResponse.Success(
                NotificationsMockSupplier.notificationsMockProvider.API_DEVICE
            )
            (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<NotificationDevice>
        }

    override suspend fun trackNotification(tokenId: String, trackingData: TrackingData): ApiResponse<Any> =
        MockApiImpl.preApi() ?: run {
            // Tracking data is not stored, and the success body is a bare Any().
            val response: ApiResponse<Any> = ApiResponse.Success(Any())
            (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Any>
        }

    /**
     * This reads API_CEATEGORIES, which updateRegisteredDevice does not change.
     */
    override suspend fun notificationCategories(): ApiResponse<SingleHal<NotificationsApiEmbeds>> =
        MockApiImpl.preApi() ?: run {
            val response: ApiResponse<SingleHal<NotificationsApiEmbeds>> = ApiResponse.Success(
                NotificationsMockSupplier.notificationsMockProvider.API_CEATEGORIES
            )
            (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<SingleHal<NotificationsApiEmbeds>>
        }
}
