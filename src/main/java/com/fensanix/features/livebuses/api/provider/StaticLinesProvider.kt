package com.fensanix.features.livebuses.api.provider

import com.fensanix.api.features.network.lines.Line
import com.fensanix.features.explore.api.provider.LinesProvider
import javax.inject.Inject

/**
 * A fixed set of lines, never loaded or chosen by the user: the live buses map follows the
 * vehicles heading to one stop (through the stop's vehicles link), not lines picked in a dialog.
 * It starts empty; [lines] may be set to follow the vehicles of given lines.
 */
internal class StaticLinesProvider @Inject constructor() : LinesProvider() {

    var lines: List<Line> = emptyList()

    override fun isNotEmpty(): Boolean = lines.isNotEmpty()

    override fun provideLines(): ArrayList<Line> = ArrayList(lines)
}
