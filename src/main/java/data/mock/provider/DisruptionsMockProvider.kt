package data.mock.provider

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.disruptions.DisruptionsApiResponseEmbeds

/**
 * The fixtures the mock backend serves for Disruptions; DisruptionsMock is the default one.
 */
interface DisruptionsMockProvider {
    val API_DISRUPTION: DisruptionAlert
    val API_URGENT_DISRUPTION: DisruptionsApiResponseEmbeds
    val API_DISRUPTIONS: DisruptionsApiResponseEmbeds
}
