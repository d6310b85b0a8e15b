package data.mock.provider

import data.mock.TermsMock

/**
 * Where the mock APIs take their Terms fixtures from; tests may swap in another provider.
 */
object TermsMockSupplier {
    var termsMockProvider: TermsMockProvider = TermsMock
}
