/*
 * Converts each network Line into a service list item, keeping input order. Embedded changes and
 * alerts are mapped to their API forms and become empty lists when absent. The operator name falls
 * back to the operator field. Links always hold "self" and hold "timetable" only when the line has
 * one.
 */
package com.fensanix.features.services.ui.viewmodel.mapper

import com.fensanix.api.features.network.disruptions.asJDisruption
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.asJNetworkChange
import com.fensanix.api.features.network.services.JServiceListItem
import jsonapi.Link
import jsonapi.Links

class LineToServiceItemMapper : (List<Line>) -> List<JServiceListItem> {
    override fun invoke(lines: List<Line>) =
        lines.map { line ->
            JServiceListItem(
                id = line.id,
                changes = line.embeds.changes?.map { it.asJNetworkChange() } ?: emptyList(),
                disruptions = line.embeds.alerts?.map { it.asJDisruption() } ?: emptyList(),
                name = line.shortName,
                description = line.description,
                detail = line.detail,
                operator = line.operatorName ?: line.operator,
                colors = line.colors,
                mode = line.mode,
                links = Links.Builder().apply {
                    add("self", Link.URI(line.links.self.href))
                    // A line with no timetable link gets no "timetable" entry at all, rather than
                    // one with an empty URI.
                    if (line.links.timetable != null) {
                        add("timetable", Link.URI(line.links.timetable?.href ?: ""))
                    }
                }.build()
            )
        }
}
