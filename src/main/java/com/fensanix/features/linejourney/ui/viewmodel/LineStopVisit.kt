package com.fensanix.features.linejourney.ui.viewmodel

import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.mapping.ui.util.latLng
import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/**
 * One call of a journey: the [stop], where it is, when the vehicle is there ([bestDateTime]: the
 * expected departure, else the aimed departure, else the expected or aimed arrival) and who may
 * board or alight there.
 */
data class LineStopVisit(
    val stop: Stop,
    val location: LatLng,
    val bestDateTime: DateTime,
    val restriction: StopRestriction
) {
    companion object {
        /** Null for a visit with no stop, no stop location or no time. */
        fun from(visit: StopVisit): LineStopVisit? {
            val stop = visit.links.stop ?: return null
            val point = stop.location ?: return null
            val time = visit.expectedDepartureTime ?: visit.aimedDepartureTime
                ?: visit.expectedArrivalTime ?: visit.aimedArrivalTime ?: return null
            return LineStopVisit(stop, point.latLng, time, visit.restriction)
        }
    }
}
