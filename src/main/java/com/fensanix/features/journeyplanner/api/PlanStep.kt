/*
 * Turns a journey-planner Plan into an ordered list of PlanStep items, and turns such a list back
 * into a plain-text debug report. asSteps goes through the plan's legs in order, looking at each
 * leg together with the one after it. It adds an optional leave step taken from the first leg's
 * path, a walk step for each walking leg, and a board and get-off pair for each transport leg,
 * plus a wait step when the next leg boards at the same stop. It ends with a destination step
 * taken from the last leg. The sealed PlanStep hierarchy carries each step's instruction text and,
 * where it has one, a map point, while debugInfo reads the dated steps back and appends the plan
 * link without its access token and device id.
 */
package com.fensanix.features.journeyplanner.api

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.journeyplanner.LegOperator
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.TimetableLink
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.util.as24hrDisplay
import com.fensanix.framework.util.forEachPeek
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.moose.R
import com.fensanix.moose.util.toAbsLink
import com.google.android.gms.maps.model.LatLng
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import net.callumtaylor.geojson.LngLatAlt
import org.joda.time.DateTime
import org.joda.time.Interval

/**
 * Builds the report as a localized marker line, then one line per step, then the cleaned plan link
 * if one is given. Each step line holds the instruction text, two spaces and the step's time in
 * 24-hour form. The instruction is appended as plain characters, so its spans are lost.
 */
fun debugInfo(steps: List<PlanStep>, href: String): String {
    val sb = StringBuilder()
    sb.append("\n\n")
    sb.append(str(R.string.journey_planner_feedback_do_not_remove))
    sb.append("\n\n")
    for (step in steps) {
        // Wait is the only subclass that falls to else, so its line ends after the two spaces with
        // no time.
        val s = when (step) {
            is PlanStep.StopBoard -> step.date
            is PlanStep.StopGetOff -> step.date
            is PlanStep.Destination -> step.date
            is PlanStep.LeaveAt -> step.date
            is PlanStep.Walk -> step.date
            else -> null
        }?.as24hrDisplay()

        sb.append(step.instruction)
        sb.append("  ")
        sb.append(s ?: "")
        sb.append("\n")
    }

    // An empty href leaves out the whole link section, including its blank lines.
    if (href.isNotEmpty()) {
        val link = href.toAbsLink().href
        // Drop the access token and device id from the link, keep the other query parameters
        val uri = Uri.parse(link)
        // Starts from the link with no query at all, then adds back every parameter whose name is
        // kept. For example, ?from=a&access_token=x&deviceId=y becomes ?from=a.
        var strippedUri = uri.buildUpon().clearQuery().build()
        uri.queryParameterNames.forEach { queryParameterName ->
            if (queryParameterName !in listOf("access_token", "deviceId")) {
                // Each kept name is appended once, using getQueryParameter. A parameter that is
                // repeated in the link therefore keeps only its first value.
                strippedUri = strippedUri.buildUpon()
                    .appendQueryParameter(queryParameterName, uri.getQueryParameter(queryParameterName))
                    .build()
            }
        }

        sb.append("\n\n")
        sb.append(strippedUri.toString())
    }

    return sb.toString()
}

/**
 * Preconditions are checked with two kinds of exception. There must be at least one leg, every leg
 * needs a departure time, and the last leg needs an arrival time and a path, otherwise
 * IllegalStateException is thrown. Transport legs are checked with require, which throws
 * IllegalArgumentException.
 */
fun Plan.asSteps(): List<PlanStep> {
    val steps = mutableListOf<PlanStep>()
    val legs = embeds.legs

    val firstLeg = legs.firstOrNull()
    // An empty leg list makes firstLeg null and throws here, so asSteps never returns an empty
    // list.
    if (firstLeg?.departureDateTime == null) {
        throw IllegalStateException("Plan departure time is null")
    }

    // The leave step is added only when the first leg has a path. Its point is the first
    // coordinate of that path.
    firstLeg.path?.let { path ->
        val leaveAt = PlanStep.LeaveAt(
            Spanner(str(R.string.jp_step_depart)),
            DateTime(firstLeg.departureDateTime),
            path.coordinates[0].asLatLng()
        )

        steps.add(leaveAt)
    }

    legs.forEachPeek { leg, next ->
        val isEndLocation = next == null

        // Every leg must have a departure time. The result of the elvis is discarded, because the
        // expression is only there to throw.
        leg.departureDateTime
            ?: throw IllegalStateException("Plan departure time is null")

        // Walking is detected by the exact string "walk". Other modes are matched further down by
        // lowercased enum name.
        if (leg.mode == "walk") {
            val destination = leg.embeds?.destination

            // A walk in the last leg always targets Destination, whatever its stop type. For
            // example, a final walk to a Rail stop still gets WalkTo.Destination.
            val towards = if (isEndLocation) {
                PlanStep.WalkTo.Destination
            } else {
                when (destination?.stopType) {
                    TransportMode.Ferry -> PlanStep.WalkTo.Terminal
                    TransportMode.Rail,
                    TransportMode.Subway -> PlanStep.WalkTo.Station
                    else -> PlanStep.WalkTo.Stop
                }
            }

            // This when covers every WalkTo value with no else branch, so adding an enum value
            // requires a new string here.
            val walkInstruction = when (towards) {
                PlanStep.WalkTo.Terminal -> str(R.string.jp_step_walk_terminal)
                PlanStep.WalkTo.Station -> str(R.string.jp_step_walk_station)
                PlanStep.WalkTo.Stop -> str(R.string.jp_step_walk_stop)
                PlanStep.WalkTo.Destination -> str(R.string.jp_step_walk_destination)
            }

            // A missing path becomes an empty list. The distance is converted with toInt before it
            // is stored.
            val walkStep = PlanStep.Walk(
                Spanner(walkInstruction),
                DateTime(leg.departureDateTime),
                towards,
                destination?.commonName,
                leg.path?.coordinates ?: arrayListOf(),
                leg.distance.toInt(),
                leg.paces,
                leg.duration
            )

            steps.add(walkStep)
        } else {
            // transport legs must have links with a line, at least two stops and an arrival time
            val links = requireNotNull(leg.links)
            val linkedLine = requireNotNull(links.line) { "Transport leg does not have attached line" }
            val linkedStops = links.stops

            // The checks run in this order, so an empty stop list reports "no stops" and a single
            // stop reports "Less than two stops". The arrival-time check sits between the two.
            require(linkedStops.isNotEmpty()) { "Transport leg has no stops" }
            requireNotNull(leg.arrivalDateTime) { "Arrival time of last plan leg is null" }
            require(linkedStops.size >= 2) { "Less than two stops in transport leg" }

            val coordinates = leg.path?.coordinates ?: arrayListOf()

            // legs without a usable path produce no steps
            if (coordinates.size >= 2) {
                // The last path coordinate, not the end stop's own position, becomes the location
                // of both the get-off step and the wait step.
                val endCoord = coordinates.last()

                // Do the boarding instruction
                val board = run {
                    val boardingStop = linkedStops.first()
                    // Matches leg.mode against lowercased enum names, for example "rail" matches
                    // Rail. A mode with no match gives null, which makes both flags below false.
                    val mode = TransportMode.entries.find { type -> type.name.lowercase() == leg.mode }
                    // The flag is true only for Coach, Ferry, Rail and Subway. It decides whether
                    // a headsign is put into the boarding text.
                    val isBus = when (mode) {
                        TransportMode.Coach,
                        TransportMode.Ferry,
                        TransportMode.Rail,
                        TransportMode.Subway -> true
                        else -> false
                    }
                    // Subway is left out here, so subway legs name the line even though they can
                    // show a headsign.
                    val usesOperatorName = when (mode) {
                        TransportMode.Ferry,
                        TransportMode.Rail,
                        TransportMode.Coach -> true
                        else -> false
                    }

                    // ferry, rail and coach legs use the operator name if set, otherwise the line name
                    val busOperator: String =
                        if (usesOperatorName)
                            // A null or blank operator name falls back to the line's long name.
                            leg.embeds?.operator?.name?.takeIf { it.isNotBlank() } ?: linkedLine.longName
                        else
                            linkedLine.longName

                    // serve instruction
                    val instruction =
                        if (isBus) {
                            // A null headsign falls back to the plain board text. Otherwise the
                            // operator and headsign text are both made bold inside the formatted
                            // string.
                            leg.headsign?.let {
                                Spanner(
                                    str(
                                        R.string.jp_step_board_towards,
                                        busOperator,
                                        it
                                    )
                                ).span(busOperator, Spans.bold())
                                    .span(it, Spans.bold())
                            } ?: Spanner(
                                str(
                                    R.string.jp_step_board,
                                    busOperator
                                )
                            ).span(busOperator, Spans.bold())
                        } else {
                            Spanner(
                                str(
                                    R.string.jp_step_board,
                                    busOperator
                                )
                            ).span(busOperator, Spans.bold())
                        }

                    // The boarding stop is the first linked stop. The step keeps the whole leg
                    // path, so its point is the first path coordinate.
                    PlanStep.StopBoard(
                        instruction,
                        DateTime(leg.departureDateTime),
                        coordinates,
                        boardingStop,
                        linkedLine,
                        leg.distance.toInt(),
                        leg.expectedDepartureDateTime,
                        leg.expectedState,
                        leg.expectedStateAffectsTransfers,
                        leg.embeds?.operator,
                        links.departures,
                        links.timetable,
                        leg.embeds?.alerts ?: emptyList(),
                        leg.notes.map { it.text }
                    )
                }

                steps.add(board)

                // The get-off stop is the last linked stop. The size check above guarantees that
                // it differs in position in the list from the boarding stop.
                val endStop = linkedStops.last()

                val getOff = PlanStep.StopGetOff(
                    Spanner(
                        str(
                            R.string.jp_step_bus_get_off,
                            endStop.commonName
                        )
                    ).span(endStop.commonName, Spans.bold()),
                    DateTime(leg.arrivalDateTime),
                    endCoord.asLatLng(),
                    endStop,
                    linkedLine
                )

                steps.add(getOff)

                // add a wait step if the next leg boards at this stop more than a minute later
                val nextStopAtcocode = next?.links?.stops?.firstOrNull()?.atcoCode
                if (nextStopAtcocode == endStop.atcoCode) {
                    // A Joda Interval throws IllegalArgumentException if its end is before its
                    // start. That happens if the next leg departs before this leg arrives.
                    val duration = Interval(leg.arrivalDateTime, next!!.departureDateTime)
                    // The gap must be strictly more than 60000 ms. Arriving at 10:02 for a 10:03
                    // departure gives exactly 60000, so no step is added. A 10:04 departure gives
                    // 120000, which adds a wait step.
                    if (duration.toDurationMillis() > 1000 * 60) {
                        val waitStr = when (endStop.stopType) {
                            TransportMode.Rail,
                            TransportMode.Subway -> str(R.string.jp_step_wait_station)
                            TransportMode.Ferry -> str(R.string.jp_step_wait_terminal)
                            else -> str(R.string.jp_step_wait_stop)
                        }
                        // A wait step carries no time, which is why debugInfo prints none for it.
                        val waitStep = PlanStep.Wait(
                            Spanner(waitStr),
                            endStop.commonName,
                            endCoord.asLatLng(),
                        )
                        steps.add(waitStep)
                    }
                }
            }
        }
    }

    // The destination step comes from the last leg, whether that leg is a walk or a transport leg.
    val lastLeg = legs.lastOrNull()
    if (lastLeg?.arrivalDateTime == null) {
        throw IllegalStateException("Plan arrival time is null")
    }

    // A missing path throws with this message. On an empty coordinate list, last() throws
    // NoSuchElementException instead.
    val endCoord = lastLeg.path?.coordinates?.last() ?: throw IllegalStateException("Last path contained no coordinates")

    // The arrival text has no bold spans, so a plain SpannableString is used instead of a Spanner.
    steps.add(
        PlanStep.Destination(
            SpannableString.valueOf(str(R.string.jp_step_arrival)),
            DateTime(lastLeg.arrivalDateTime),
            endCoord.asLatLng()
        ))

    return steps
}

/**
 * A segment of a journey: item that goes in the list of plan steps when computed from API result
 */
sealed class PlanStep(open val instruction: Spannable) {

    /** The coordinate of this step, if there is one */
    open val point: LatLng?
        get() = null

    /**
     * Leave from a location: simple item just to indicate leaving time
     */
    data class LeaveAt(override val instruction: Spannable,
                       val date: DateTime,
                       val location: LatLng) : PlanStep(instruction) {
        /**
         * Steps with a point supply it here. Walk does not override it, so a walk's point stays
         * null.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * Walk to somewhere: item that represents indicating a walk to a stop or destination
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
     * Waiting for transport to arrive. Item for waiting at a stop between two legs. It carries no
     * time and sits at the end of the previous leg's path.
     */
    data class Wait(override val instruction: Spannable,
                    val stop: String?,
                    val location: LatLng) : PlanStep(instruction) {
        /**
         * A wait sits at the end coordinate of the previous transport leg's path.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * Board a bus at a stop: item that represents boarding a service at a stop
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
         * Calls first() on every access, which throws on an empty path. asSteps only builds this
         * step from paths with at least two coordinates.
         */
        override val point: LatLng?
            get() = path.first().asLatLng()
    }

    /**
     * Get off a bus at a stop: item that represents getting off at a stop
     */
    data class StopGetOff(override val instruction: Spannable,
                          val date: DateTime,
                          val location: LatLng,
                          val stop: Stop,
                          val line: Line) : PlanStep(instruction) {
        /**
         * This is the last coordinate of the leg's path, not the position of the stop.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * Arrive at the destination: simple item just to indicate arrival
     */
    data class Destination(override val instruction: Spannable,
                           val date: DateTime,
                           val location: LatLng) : PlanStep(instruction) {
        /**
         * This is the last coordinate of the last leg's path.
         */
        override val point: LatLng?
            get() = location
    }

    /**
     * The kinds of place a Walk step can end at, held in Walk.to. For a walk, chosen from the
     * destination's stop type. Destination is used only for the final leg.
     */
    enum class WalkTo {
        Destination,
        /**
         * Chosen when the walk's destination stop type is Ferry.
         */
        Terminal,
        /**
         * Chosen when the walk's destination stop type is Rail or Subway.
         */
        Station,
        /**
         * Chosen for any other stop type, including a missing destination or stop type.
         */
        Stop
    }
}
