// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the bike share schemes around the operator's area, as
// the explore map's BikeShareApiService reads them.
package com.fensanix.stubs.server

/**
 * The bike share schemes of the local data set: each has docking stations (with their free
 * vehicles per type) and free-floating vehicles parked anywhere. Tests may change the lists
 * before they start the app.
 */
class BikeShareData(operator: OperatorDetails) {

    data class VehicleType(
        val id: String,
        val name: String,
        val plural: String,
        val formFactor: String,
        val propulsion: String
    )

    data class Station(
        val id: String,
        val name: String,
        val lat: Double,
        val lng: Double,
        val capacity: Int,
        /** Free vehicles by [VehicleType.id]. */
        val available: Map<String, Int>
    )

    data class Vehicle(val id: String, val type: String, val lat: Double, val lng: Double)

    data class Scheme(
        val id: String,
        val name: String,
        val background: String,
        val foreground: String,
        val types: List<VehicleType>,
        val stations: MutableList<Station>,
        val vehicles: MutableList<Vehicle>
    ) {
        fun type(id: String) = types.firstOrNull { it.id == id }
    }

    private val lat = operator.centreLat
    private val lng = operator.centreLng

    val schemes: MutableList<Scheme> = mutableListOf(
        Scheme(
            id = "gogobike",
            name = "GoGo Bike",
            background = "#A8D0DB",
            foreground = "#000000",
            types = listOf(
                VehicleType("bike", "Bike", "Bikes", "bicycle", "human"),
                VehicleType("ebike", "E-bike", "E-bikes", "bicycle", "electric_assist")
            ),
            stations = mutableListOf(
                Station("bike-shed", "Bike Shed", lat + 0.0016, lng + 0.0035, 12, mapOf("bike" to 5, "ebike" to 2)),
                Station("station-square", "Station Square", lat - 0.0011, lng - 0.0020, 20, mapOf("bike" to 0, "ebike" to 0)),
                Station("riverside-park", "Riverside Park", lat + 0.0040, lng - 0.0060, 8, mapOf("bike" to 3, "ebike" to 1)),
                // Well away from the centre, so a view of the town leaves it out.
                Station("north-village", "North Village Green", lat + 0.0450, lng + 0.0100, 6, mapOf("bike" to 4))
            ),
            vehicles = mutableListOf(
                Vehicle("bike-17", "bike", lat - 0.0003, lng - 0.0052),
                Vehicle("ebike-4", "ebike", lat + 0.0021, lng + 0.0009)
            )
        ),
        Scheme(
            id = "zipscoot",
            name = "Zip Scooters",
            background = "#2E7D32",
            foreground = "#FFFFFF",
            types = listOf(VehicleType("scooter", "E-scooter", "E-scooters", "scooter", "electric")),
            stations = mutableListOf(),
            vehicles = mutableListOf(
                Vehicle("scooter-2", "scooter", lat + 0.0008, lng + 0.0017),
                Vehicle("scooter-9", "scooter", lat - 0.0025, lng + 0.0041)
            )
        )
    )

    fun scheme(id: String): Scheme? = schemes.firstOrNull { it.id == id }
}
