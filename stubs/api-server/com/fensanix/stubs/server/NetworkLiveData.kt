// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: what moves on the network (NetworkData) at a given
// time, its vehicles, and the places the app's search finds besides stops.
package com.fensanix.stubs.server

import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** A named place of the network's area that is not a stop (a locality or a point of interest). */
data class NetworkPlace(val id: String, val type: String, val name: String, val locality: String, val lat: Double, val lng: Double)

/** The places besides stops that `/places` finds. */
val NetworkData.places: List<NetworkPlace>
    get() = listOf(
        NetworkPlace("place-riverside", "locality", "Riverside Town Centre", "Riverside", 51.4850, -0.6030),
        NetworkPlace("place-eastfield-park", "poi", "Eastfield Park", "Eastfield", 51.4760, -0.5880),
        NetworkPlace("place-northbrook-castle", "poi", "Northbrook Castle", "Northbrook", 51.4990, -0.6130)
    )

/** Places whose name or locality contain [text] (case-insensitive). */
fun NetworkData.searchPlaces(text: String): List<NetworkPlace> = places.filter { place ->
    listOf(place.name, place.locality).any { it.contains(text.trim(), ignoreCase = true) }
}

/**
 * A vehicle running [trip] at [now]: it has left the trip's [index]th stop and is [fraction] of
 * the way to the next one, at ([lat], [lng]) heading [bearing] degrees.
 */
data class NetworkVehicle(
    val trip: NetworkData.Trip,
    val index: Int,
    val fraction: Double,
    val lat: Double,
    val lng: Double,
    val bearing: Double
) {
    /** `vehicle-{trip id}`: one vehicle runs each trip. */
    val id: String get() = "vehicle-${trip.id}"

    /** The stops the vehicle still calls at, in order. */
    val stopsAhead: List<String> get() = trip.stops.drop(index + 1)
}

/** The vehicles on the road at [now]: one for each trip under way that is not cancelled. */
fun NetworkData.vehicles(now: ZonedDateTime): List<NetworkVehicle> {
    val dates = listOf(now.toLocalDate().minusDays(1), now.toLocalDate())
    return lines.flatMap { line ->
        NetworkData.Direction.values().flatMap { direction ->
            dates.flatMap { trips(line, direction, it, now) }
        }
    }.filter { !it.cancelled }.mapNotNull { vehicleOf(it, now) }
}

/** The vehicle running [trip] at [now], or null when the trip has not started or has ended. */
fun NetworkData.vehicleOf(trip: NetworkData.Trip, now: ZonedDateTime): NetworkVehicle? {
    if (trip.cancelled) return null
    val last = trip.stops.size - 1
    if (now.isBefore(trip.timeAt(0)) || !now.isBefore(trip.timeAt(last))) return null
    val index = (0 until last).last { !now.isBefore(trip.timeAt(it)) }
    val from = stop(trip.stops[index]) ?: return null
    val to = stop(trip.stops[index + 1]) ?: return null
    val leg = Duration.between(trip.timeAt(index), trip.timeAt(index + 1)).seconds.toDouble()
    val fraction = if (leg <= 0) 0.0 else Duration.between(trip.timeAt(index), now).seconds / leg
    return NetworkVehicle(
        trip, index, fraction,
        from.lat + (to.lat - from.lat) * fraction,
        from.lng + (to.lng - from.lng) * fraction,
        bearingDegrees(from.lat, from.lng, to.lat, to.lng)
    )
}

/** The vehicle named [id] (see [NetworkVehicle.id]) if it is on the road at [now]. */
fun NetworkData.vehicle(id: String, now: ZonedDateTime): NetworkVehicle? =
    id.removePrefix("vehicle-").takeIf { it != id }?.let { trip(it, now) }?.let { vehicleOf(it, now) }

/** The initial bearing from the first point to the second, 0..360 degrees clockwise from north. */
fun bearingDegrees(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val phi1 = Math.toRadians(lat1)
    val phi2 = Math.toRadians(lat2)
    val dLng = Math.toRadians(lng2 - lng1)
    val y = sin(dLng) * cos(phi2)
    val x = cos(phi1) * sin(phi2) - sin(phi1) * cos(phi2) * cos(dLng)
    val degrees = Math.toDegrees(atan2(y, x))
    return ((degrees + 360) % 360 * 10).roundToInt() / 10.0
}
