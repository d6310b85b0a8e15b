package data.mock.provider

import data.mock.ContactlessMock

/**
 * Where the mock APIs take their Contactless fixtures from; tests may swap in another provider.
 */
object ContactlessMockSupplier {
    var contactlessMockProvider: ContactlessMockProvider = ContactlessMock
}
