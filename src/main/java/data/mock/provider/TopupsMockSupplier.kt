package data.mock.provider

import data.mock.TopupsMock

/**
 * Where the mock APIs take their Topups fixtures from; tests may swap in another provider.
 */
object TopupsMockSupplier {
    var topupsMockProvider: TopupsMockProvider = TopupsMock
}
