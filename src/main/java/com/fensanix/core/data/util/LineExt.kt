/*
 * Sorts lines by ascending weighting, breaking ties with the shared comparator on shortName, and
 * sorts service items by serviceCode, or name when that is null; both return new lists.
 */
package com.fensanix.core.data.util

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.framework.util.sort.CaseInsensitiveSimpleNaturalComparator

fun List<Line>.sortedLine(): List<Line> {
    return sortedWith { lineA, lineB ->
        if (lineA.weighting == lineB.weighting) {
            CaseInsensitiveSimpleNaturalComparator.getInstance<String>().compare(lineA.shortName, lineB.shortName)
        } else {
            // Weighting alone decides when it differs, so weighting 1 sorts before 2 whatever the
            // names.
            lineA.weighting.compareTo(lineB.weighting)
        }
    }
}

fun List<JServiceListItem>.sortedJServiceListItem(): List<JServiceListItem> {
    // A null serviceCode falls back to name, so coded and uncoded items share one ordering.
    return sortedWith { lineA, lineB ->
        CaseInsensitiveSimpleNaturalComparator.getInstance<String>().compare(lineA.serviceCode ?: lineA.name, lineB.serviceCode ?: lineB.name)
    }
}
