package com.fensanix.features.linejourney.ui.viewmodel

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.linejourney.Journey
import com.fensanix.api.features.network.lines.Line

/**
 * One trip of a line as the journey screen shows it: the [line], its calls in order
 * ([stopVisits]), the link to the trip's shape and the link to the line's live vehicles.
 */
data class LineJourney(
    val href: String,
    val line: Line?,
    val stopVisits: List<LineStopVisit>,
    val shapesLink: Link?,
    val vehiclesLink: Link?
) {
    val lineTitle: String
        get() = line?.longName.orEmpty()

    val lineColours: Colours?
        get() = line?.colors

    companion object {
        fun from(href: String, journey: Journey): LineJourney {
            val line = journey.embeds?.line ?: journey.links?.line
            return LineJourney(
                href = href,
                line = line,
                stopVisits = journey.embeds?.visits.orEmpty().mapNotNull { LineStopVisit.from(it) },
                shapesLink = journey.links?.lineShape,
                vehiclesLink = line?.links?.vehicles
            )
        }
    }
}
