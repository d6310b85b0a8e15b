package data.mock.provider

import com.fensanix.api.features.network.vehicles.BikeShareApiResponse
import com.fensanix.api.features.network.vehicles.BikeShareSchemeApiLinks

/**
 * The fixtures the mock backend serves for BikeShare; BikeShareMock is the default one.
 */
interface BikeShareMockProvider {
    val API_SCHEMES: BikeShareSchemeApiLinks
    val API_BIKESHARE: BikeShareApiResponse
}
