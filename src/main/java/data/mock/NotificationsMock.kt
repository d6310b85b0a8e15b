/*
 * Supplies mock notification responses: a device registration result and a category list, each
 * holding one category. A device token is made once per process and reused by every device built
 * here. Both responses are built on first read and then kept, so repeated reads return the same
 * objects.
 */
package data.mock

import com.fensanix.api.SingleHal
import com.fensanix.api.features.user.notifications.NotificationCategory
import com.fensanix.api.features.user.notifications.NotificationDevice
import com.fensanix.api.features.user.notifications.NotificationDeviceApiEmbeds
import com.fensanix.api.features.user.notifications.NotificationsApiEmbeds

import data.mock.provider.NotificationsMockProvider

import java.util.UUID

object NotificationsMock : NotificationsMockProvider {
    /**
     * Made once on first use, so every device object built later carries this same token.
     */
    private val TOKEN by lazy { UUID.randomUUID().toString() }
    private val NOTIFICATION_DEVICE get() = NotificationDevice(emptyList(), TOKEN)

    /**
     * A getter, so each read builds a new category; the two responses hold separate objects with
     * equal values.
     */
    private val NOTIFICATION_CATEGORY_1
        get() = NotificationCategory(
            id = "server_push",
            title = "Personalised Travel Updates",
            description = "Get travel updates for your favourite stops, line, and for network-wide events"
        )

    override var API_DEVICE: NotificationDevice = NOTIFICATION_DEVICE

    /**
     * Embeds the first API_DEVICE, so the registered device and the device response share one
     * token.
     */
    override val API_REGISTER_DEVICE by lazy {
        SingleHal<NotificationDeviceApiEmbeds>(
            NotificationDeviceApiEmbeds(
                device = API_DEVICE,
                categories = listOf(NOTIFICATION_CATEGORY_1)
            )
        )
    }

    override val API_CEATEGORIES by lazy {
        SingleHal<NotificationsApiEmbeds>(
            NotificationsApiEmbeds(
                categories = listOf(NOTIFICATION_CATEGORY_1)
            )
        )
    }

}
