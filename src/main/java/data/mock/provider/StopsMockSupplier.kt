package data.mock.provider

import data.mock.StopsMock

/**
 * Where the mock APIs take their Stops fixtures from; tests may swap in another provider.
 */
object StopsMockSupplier {
    var stopsMockProvider: StopsMockProvider = StopsMock
}
