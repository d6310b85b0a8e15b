package data.mock

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.vehicles.BikeShareApiEmbeds
import com.fensanix.api.features.network.vehicles.BikeShareApiResponse
import com.fensanix.api.features.network.vehicles.BikeShareSchemeApiLinks
import com.fensanix.api.features.network.vehicles.BikeShareStation
import com.fensanix.api.features.network.vehicles.BikeShareStationLinks
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.api.features.network.vehicles.BikeShareVehicleLinks
import com.fensanix.api.features.network.vehicles.VehicleTypeLink
import data.mock.provider.BikeShareMockProvider
import net.callumtaylor.geojson.Point

/**
 * Data for the mock API.
 */
@Suppress("MagicNumber")
object BikeShareMock : BikeShareMockProvider {
    override val API_SCHEMES by lazy {
        BikeShareSchemeApiLinks(
            schemes = arrayListOf(
                Link("/bikeshare/schemes/gogobike")
            )
        )
    }

    /**
     * Built once on first read, so it keeps the station and bike from that moment. Later reads of
     * BIKESHARE_STATION or BIKESHARE_BIKE give new, separate instances. The map key "bike" matches
     * the vehicle's id.
     */
    override val API_BIKESHARE by lazy {
        BikeShareApiResponse(
            colours = Colours("#A8D0DB", "#000000"),
            embeds = BikeShareApiEmbeds(
                vehicles = hashMapOf("bike" to listOf(BIKESHARE_BIKE)),
                stations = arrayListOf(BIKESHARE_STATION)
            )
        )
    }

    /**
     * A getter, so each read builds a new station. Its capacity of 5 equals the count available on
     * its only vehicle type link.
     */
    val BIKESHARE_STATION: BikeShareStation
        get() = BikeShareStation(
            id = "bike-shed",
            name = "Bike Shed",
            location = Point(-0.6042, 51.4844),
            capacity = 5,
            links = BikeShareStationLinks(
                vehicletype = arrayListOf(
                    VehicleTypeLink(
                        name = "Bike",
                        plural = "Bikes",
                        formFactor = "bicycle",
                        propulsion = "human",
                        available = 5
                    )
                )
            )
        )

    /**
     * The id is "bike", the same key the vehicles map uses in API_BIKESHARE.
     */
    val BIKESHARE_BIKE: BikeShareVehicle
        get() = BikeShareVehicle(
            id = "bike",
            location = Point(-0.6129, 51.4825),
            links = BikeShareVehicleLinks(
                vehicletype = VehicleTypeLink(
                    name = "Bike",
                    plural = "Bikes",
                    formFactor = "bicycle",
                    propulsion = "human"
                )
            )
        )
}
