package data.mock.provider

import com.fensanix.api.features.network.linejourney.Journey

/**
 * The fixtures the mock backend serves for Journey; JourneyMock is the default one.
 */
interface JourneyMockProvider {
    val API_JOURNEYS: List<Journey>
}
