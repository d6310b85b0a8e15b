package com.fensanix.features.journeyplanner.api

import android.text.Spannable
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.journeyplanner.LegOperator
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.mapping.ui.util.asLatLng
import com.google.android.gms.maps.model.LatLng
import net.callumtaylor.geojson.LngLatAlt
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * A segment of a journey
 */
sealed class PlanStep(open val instruction: Spannable) {

    /** The coordinate of this step, if there is one */
    open val point: LatLng?
        get() = null

    /**
     * Leave from a location
     */
    data class LeaveAt(override val instruction: Spannable,
                       val date: DateTime,
                       val location: LatLng) : PlanStep(instruction) {
        /**
         * Steps tied to one fixed place expose it as point. Walk is the only subtype that keeps
         * the default null, since it covers a path rather than a single spot.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * Walk to somewhere
     */
    data class Walk(override val instruction: Spannable,
                    val date: DateTime,
                    val to: WalkTo,
                    val stop: String?,
                    val path: List<LngLatAlt>,
                    val distance: Int,
                    val paces: Int,
                    val duration: Interval = Interval(0, 0)) : PlanStep(instruction)

    /**
     * Waiting for transport to arrive
     */
    data class Wait(override val instruction: Spannable,
                    val stop: String?,
                    val location: LatLng) : PlanStep(instruction) {
        override val point: LatLng?
            get() = location
    }

    /**
     * Board a bus at a stop
     */
    data class StopBoard(override val instruction: Spannable,
                         val date: DateTime,
                         val path: List<LngLatAlt>,
                         val stop: Stop,
                         val line: Line,
                         val distance: Int,
                         val expectedDepartureDateTime: DateTime? = null,
                         val expectedState: String? = null,
                         val expectedStateAffectsTransfers: Boolean = false,
                         val operator: LegOperator? = null,
                         val departures: Link? = null,
                         val timetable: TimetableLink? = null,
                         val alerts: List<DisruptionAlert> = listOf(),
                         val notes: List<String> = listOf()) : PlanStep(instruction) {
        /**
         * The boarding point is the first coordinate of the ridden path, so path must hold at
         * least one entry; first() throws NoSuchElementException on an empty list.
         */
        override val point: LatLng?
            get() = path.first().asLatLng()
    }

    /**
     * Get off a bus at a stop
     */
    data class StopGetOff(override val instruction: Spannable,
                          val date: DateTime,
                          val location: LatLng,
                          val stop: Stop,
                          val line: Line) : PlanStep(instruction) {
        /**
         * Alighting uses the given location rather than the last path coordinate, as this step
         * carries no path.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * Arrive at the destination
     */
    data class Destination(override val instruction: Spannable,
                           val date: DateTime,
                           val location: LatLng) : PlanStep(instruction) {
        override val point: LatLng?
            get() = location
    }

    /**
     * The kinds of place a Walk step can end at, held in Walk.to.
     */
    enum class WalkTo {
        Destination,
        Terminal,
        Station,
        Stop
    }
}
