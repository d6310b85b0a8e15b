package data.mock.provider

import com.fensanix.api.SingleHal
import com.fensanix.api.features.user.notifications.NotificationDevice
import com.fensanix.api.features.user.notifications.NotificationDeviceApiEmbeds
import com.fensanix.api.features.user.notifications.NotificationsApiEmbeds

/**
 * The fixtures the mock backend serves for Notifications; NotificationsMock is the default one.
 */
interface NotificationsMockProvider {
    var API_DEVICE: NotificationDevice
    val API_REGISTER_DEVICE: SingleHal<NotificationDeviceApiEmbeds>
    val API_CEATEGORIES: SingleHal<NotificationsApiEmbeds>
}
