package data.mock.provider

import data.mock.UserPreferenceMock

/**
 * Where the mock APIs take their UserPreference fixtures from; tests may swap in another provider.
 */
object UserPreferenceMockSupplier {
    var userPreferenceMockProvider: UserPreferenceMockProvider = UserPreferenceMock
}
