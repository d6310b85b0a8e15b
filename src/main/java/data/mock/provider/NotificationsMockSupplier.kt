package data.mock.provider

import data.mock.NotificationsMock

/**
 * Where the mock APIs take their Notifications fixtures from; tests may swap in another provider.
 */
object NotificationsMockSupplier {
    var notificationsMockProvider: NotificationsMockProvider = NotificationsMock
}
