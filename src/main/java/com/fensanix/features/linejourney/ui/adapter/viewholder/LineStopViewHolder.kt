/*
 * Renders one stop-visit row of a line journey timeline: the visit time, the stop name, a circle
 * or restriction icon, and line segments above and below it. Each call to bind takes the journey
 * for its line colours, the visit, where the row sits in the list, and two emphasis flags. One
 * colour, taken from the line colours and adjusted for luminance, tints the default circle and
 * both segments so that consecutive rows draw one continuous line. The position hides a segment at
 * either end of the line, and a starting or selected stop is shown in bold.
 */
package com.fensanix.features.linejourney.ui.adapter.viewholder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.features.linejourney.ui.viewmodel.LineJourney
import com.fensanix.features.linejourney.ui.viewmodel.LineStopVisit
import com.fensanix.framework.util.adjustForLuminance
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyVisitBinding
import java.text.SimpleDateFormat
import java.util.Locale

class LineStopViewHolder(
    parent: ViewGroup,
) : BindingViewHolder<ListJourneyVisitBinding>(
    inflater = ListJourneyVisitBinding::inflate,
    binder = ListJourneyVisitBinding::bind,
    parent = parent
) {

    val visitTime: TextView = binding.visitTime
    val stopName: TextView = binding.visitStopName
    val circleIndicator: ImageView = binding.visitIndicator
    val topLineIndicator: View = binding.visitIndicatorLineTop
    val bottomLineIndicator: View = binding.visitIndicatorLineBottom

    fun bind(
        journey: LineJourney,
        visit: LineStopVisit,
        position: Position,
        startingStop: Boolean,
        selected: Boolean
    ) {
        // A new formatter is built on every bind. The pattern uses the 24-hour clock, and the
        // fixed US locale keeps the digits and layout the same on every device, so a 2:05 pm visit
        // shows as 14:05.
        val formatter = SimpleDateFormat("HH:mm", Locale.US)

        visitTime.text = formatter.format(visit.bestDateTime.toDate())

        // This colour is shared by the default circle and both connector segments below.
        val color: Int = journey.lineColours
            .getBackgroundOrDefault(itemView.context)
            .adjustForLuminance(itemView.context)

        circleIndicator.setImageDrawable(
            when (visit.restriction) {
                // Pick-up-only and set-down-only stops replace the circle with a dedicated icon
                // tinted with the primary text colour rather than the line colour, which marks
                // them apart from ordinary stops.
                StopRestriction.pickUpOnly -> resolveDrawable(
                    R.drawable.ic_pickuponly,
                    itemView.context,
                    resolveColor(
                        R.attr.text_base1_primary,
                        itemView.context
                    )
                )
                StopRestriction.setDownOnly -> resolveDrawable(
                    R.drawable.ic_setdownonly,
                    itemView.context,
                    resolveColor(
                        R.attr.text_base1_primary,
                        itemView.context
                    )
                )
                else -> resolveDrawable(R.drawable.stop_circle, itemView.context, color)
            }
        )
        topLineIndicator.setBackgroundColor(color)
        bottomLineIndicator.setBackgroundColor(color)

        // INVISIBLE is used instead of GONE so the hidden segment keeps its space and the circles
        // stay aligned with the other rows. START hides the top segment, so the line begins at the
        // first circle, and END hides the bottom segment.
        when (position) {
            Position.START -> {
                topLineIndicator.visibility = View.INVISIBLE
                bottomLineIndicator.visibility = View.VISIBLE
            }
            Position.END -> {
                topLineIndicator.visibility = View.VISIBLE
                bottomLineIndicator.visibility = View.INVISIBLE
            }
            Position.MIDDLE -> {
                topLineIndicator.visibility = View.VISIBLE
                bottomLineIndicator.visibility = View.VISIBLE
            }
        }

        // The !! throws if the font lookup returns null, so a missing font fails the bind rather
        // than falling back silently.
        var font: Typeface = ResourcesCompat.getFont(itemView.context, R.font.regular)!!

        // Either flag switches both the stop name and the time to bold.
        if (startingStop || selected) {
            font = ResourcesCompat.getFont(itemView.context, R.font.bold)!!
        }

        stopName.text = visit.stop.commonName
        stopName.typeface = font
        visitTime.typeface = font
    }

    /**
     * Where a row sits along the journey, which decides which connector segments are drawn.
     */
    enum class Position {
        START, MIDDLE, END
    }
}
