package data.mock.provider

import data.mock.JourneyMock

/**
 * Where the mock APIs take their Journey fixtures from; tests may swap in another provider.
 */
object JourneyMockSupplier {
    var journeyMockProvider: JourneyMockProvider = JourneyMock
}
