package data.mock.provider

import data.mock.DisruptionsMock

/**
 * Where the mock APIs take their Disruptions fixtures from; tests may swap in another provider.
 */
object DisruptionsMockSupplier {
    var disruptionsMockProvider: DisruptionsMockProvider = DisruptionsMock
}
