package data.mock.provider

import com.fensanix.api.features.network.lines.JNetworkChange
import com.fensanix.api.features.network.services.JServiceList

/**
 * The fixtures the mock backend serves for Services; ServicesMock is the default one.
 */
interface ServicesMockProvider {
    val API_NETWORK_CHANGE: JNetworkChange
    val API_SERVICES: JServiceList
    val API_SERVICE_CATEGORY: JServiceList
}
