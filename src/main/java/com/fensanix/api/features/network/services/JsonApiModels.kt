/*
 * Converts a service list item into the app's Line model, copying its self and timetable links and
 * filling defaults for absent fields.
 */
package com.fensanix.api.features.network.services

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LineLinks
import com.fensanix.api.features.network.lines.TimetableLink

fun JServiceListItem.asLine(): Line {

    val links = LineLinks()

    // Each link is set only when present with a URI, otherwise LineLinks keeps its default.
    this.links?.get("self")?.uri()?.also { links.self = Link(it) }
    this.links?.get("timetable")?.uri()?.also { links.timetable = TimetableLink(it) }

    // A null id throws here; shortName prefers serviceCode, falling back to name.
    return Line(
        id = id!!,
        shortName = serviceCode ?: name,
        _title = this.name,
        description = this.description,
        detail = detail,
        colors = colors ?: Colours(),
        mode = this.mode,
        links = links,
        _operator = operator,
    )
}
