package data.mock.provider

import data.mock.LinesMock

/**
 * Where the mock APIs take their Lines fixtures from; tests may swap in another provider.
 */
object LinesMockSupplier {
    var linesMockProvider: LinesMockProvider = LinesMock
}
