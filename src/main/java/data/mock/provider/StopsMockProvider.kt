package data.mock.provider

import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopVisitsApiEmbeds
import com.fensanix.api.features.network.stops.StopsApiEmbeds
import net.callumtaylor.geojson.FeatureCollection

/**
 * The fixtures the mock backend serves for Stops; StopsMock is the default one.
 */
interface StopsMockProvider {
    val API_STOP: Stop
    val API_AREA_STOPS: StopsApiEmbeds
    val API_STOP_VISITS: StopVisitsApiEmbeds
    val API_STOPS_GEOJSON: FeatureCollection
}
