/*
 * Binds one journey plan to a list card showing departure and arrival times, a warning when the
 * trip leaves on another day than the search, a row of leg views, the total duration, an optional
 * fare and a spoken description. Every value comes from the plan's legs: the first leg's departure
 * and the last leg's arrival give the times and the duration. Each leg that is kept inflates a
 * line stub or a walk stub into the flexbox. bind resets visibility, views, padding and the
 * listener every time, so a recycled holder can be rebound.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.framework.util.DateConstants
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.layoutInflater
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListJourneyPlannerPlanBinding
import com.fensanix.moose.databinding.StubLineLegViewBinding
import com.fensanix.moose.databinding.StubWalkLegViewBinding
import com.google.android.flexbox.FlexboxLayout
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.PeriodType

class ResultViewHolder(parent: ViewGroup) : BindingViewHolder<ListJourneyPlannerPlanBinding>(
    ListJourneyPlannerPlanBinding::inflate,
    ListJourneyPlannerPlanBinding::bind,
    parent
) {
    private val cardContainer: ConstraintLayout = binding.cardContainer
    private val departureTime: TextView = binding.planDepartureTime
    private val arrivalTime: TextView = binding.planArrivalTime
    private val suggestedFare: TextView = binding.suggestedFare
    private val fareDivider: View = binding.fareDivider
    private val duration: TextView = binding.planDuration
    private val cautionFuturePlan: TextView = binding.cautionFuturePlan
    private val legsContainer: FlexboxLayout = binding.legsSummaryContainer

    /**
     * index and total are used only in the content description. searchDate is compared by calendar
     * date, not by time. showFares can hide a fare even when the plan has one.
     */
    fun bind(
        plan: Plan,
        searchDate: DateTime,
        index: Int,
        total: Int,
        showFares: Boolean,
        click: () -> Unit
    ) {
        // The plan must have at least one leg, because first() and last() throw on an empty list.
        val departureDateTime: DateTime = DateTime(plan.embeds.legs.first().departureDateTime)
        val arrivalDateTime: DateTime = DateTime(plan.embeds.legs.last().arrivalDateTime)
        departureTime.text = DateConstants.TIME_FORMAT.print(departureDateTime)
        arrivalTime.text = DateConstants.TIME_FORMAT.print(arrivalDateTime)

        // Reset before the check, otherwise a recycled holder would keep the previous plan's
        // warning.
        cautionFuturePlan.visibility = View.GONE
        val departureDate = departureDateTime.toLocalDate()
        if (!departureDate.isEqual(searchDate.toLocalDate())) {
            cautionFuturePlan.visibility = View.VISIBLE
            // The "tomorrow" case is measured from today, not from the search date. A trip
            // departing the day after today reads "tomorrow"; any other differing date is printed
            // in full.
            if (departureDate == LocalDate.now().plusDays(1)) {
                cautionFuturePlan.text = str(R.string.jp_this_journey_departs, str(R.string.jp_tomorrow))
            } else {
                cautionFuturePlan.text = str(R.string.jp_this_journey_departs, departureDateTime.asDateDisplay())
            }
        }

        // Clears leg views left over from the last plan bound to this holder.
        legsContainer.removeAllViews()

        var singleWalk = false
        // Checked on the unfiltered legs, so a lone walk still counts even if the filter below
        // removes it.
        if (plan.embeds.legs.size == 1 && plan.embeds.legs.first().mode == "walk") {
            singleWalk = true
        }

        // Zero-minute walking legs are left out of the summary
        val legs = plan.embeds.legs.filter { leg ->
            Interval(DateTime(leg.departureDateTime), DateTime(leg.arrivalDateTime))
                .toPeriod(PeriodType.minutes()).minutes != 0 || leg.mode != "walk"
        }

        // Index of the last kept leg, used to pick the end icon. It is -1 when every leg was
        // filtered out, and then no leg view is added.
        val last = legs.size - 1
        // Only legs with a line, joined later into the spoken list of services.
        val allServices = legs.filter { it.links?.line != null }
        var totalWalkMinutes = 0
        // A leg adds at most one view. A leg that has no line and is not a walk adds nothing and
        // gets no icons.
        legs.forEachIndexed { idx, leg ->

            var start: ImageView? = null
            var end: ImageView? = null

            if (leg.links?.line != null) {
                val linkLine = leg.links?.line

                val lineView = StubLineLegViewBinding.inflate(itemView.layoutInflater)
                lineView.roundel.lines = arrayListOf(linkLine!!)

                // Rail, coach and ferry roundels show the operator name when one exists; other
                // modes keep the roundel's own text.
                when (linkLine.mode) {
                    TransportMode.Rail, TransportMode.Coach, TransportMode.Ferry -> {
                        leg.embeds?.operator?.name?.let { lineView.roundel.text = it }
                    }
                    else -> {
                    }
                }

                start = lineView.start
                end = lineView.end
                legsContainer.addView(lineView.root)

            } else if (leg.mode == "walk") {
                val walkPeriod = Interval(DateTime(leg.departureDateTime), DateTime(leg.arrivalDateTime))
                    .toPeriod(PeriodType.forFields(arrayOf(DurationFieldType.hours(), DurationFieldType.minutes(), DurationFieldType.seconds())))
                val hours = walkPeriod.hours
                // Partial minutes round up, so 12 min 30 s shows as 13 minutes.
                var minutes = if (walkPeriod.seconds > 0) walkPeriod.minutes + 1 else walkPeriod.minutes

                val walkView = StubWalkLegViewBinding.inflate(itemView.layoutInflater)
                val strBuilder = StringBuilder()
                walkView.label.text = strBuilder.apply {
                    if (hours > 0) {
                        var hoursPlu = plu(R.plurals.duration_hour, hours, hours)
                        // An hour-only label splits number and unit, e.g. "1\nhour". When minutes
                        // follow, the hours sit on a line of their own.
                        hoursPlu = if (minutes == 0) hoursPlu.replace("$hours ", "$hours\n") else "$hoursPlu\n"
                        append(hoursPlu)
                    } else if (minutes == 0) {
                        // Keeps the label from being empty by showing at least one minute.
                        minutes = 1
                    }
                    if (minutes > 0) {
                        var minutePlu = plu(R.plurals.duration_minute, minutes, minutes)
                        // A minute-only label splits as "5\nminutes". trim() drops any trailing
                        // newline.
                        minutePlu = if (hours == 0) minutePlu.replace("$minutes ", "$minutes\n") else minutePlu
                        append(minutePlu)
                    }
                }.toString().trim()

                // Unlike the label, this total truncates, so 12 min 30 s adds 12.
                totalWalkMinutes += Interval(DateTime(leg.departureDateTime), DateTime(leg.arrivalDateTime))
                    .toPeriod(PeriodType.minutes()).minutes

                start = walkView.start
                end = walkView.end
                legsContainer.addView(walkView.root)
            }

            // The first and last kept legs get terminal icons; legs between them get connector
            // icons on both sides.
            start?.setImageResource(if (idx == 0) R.drawable.ic_jp_overview_start else R.drawable.ic_jp_overview_before)
            end?.setImageResource(if (idx == last) R.drawable.ic_jp_overview_end else R.drawable.ic_jp_overview_after)
        }

        // time() has no days field, so a 26-hour trip reads as 26 hours. Seconds round the minutes
        // up, as for walks.
        val travelPeriod = Interval(departureDateTime, arrivalDateTime)
            .toPeriod(PeriodType.time())
        val hours = travelPeriod.hours
        val minutes = if (travelPeriod.seconds > 0) travelPeriod.minutes + 1 else travelPeriod.minutes
        val durationText = StringBuilder().apply {
            if (hours > 0) append(plu(R.plurals.duration_hour, hours, hours))
            if (minutes > 0 || singleWalk) {
                // A single walk with a zero-minute total still reads "1 minute", so the duration
                // is never blank.
                val normalisedMinutes = if (singleWalk && minutes == 0) 1 else minutes
                if (hours > 0) {
                    append(" ")
                }
                append(plu(R.plurals.duration_minute, normalisedMinutes, normalisedMinutes))
            }
        }.toString()
        duration.text = durationText

        suggestedFare.text = plan.price?.fromHtml()
        suggestedFare.isVisible = !plan.price.isNullOrEmpty() && showFares
        fareDivider.isVisible = suggestedFare.isVisible
        // The bottom padding is dropped when the fare row is shown and set to space_large when it
        // is hidden.
        cardContainer.updatePadding(
            bottom = (if (suggestedFare.isVisible) 0f.dip(itemView.context) else R.dimen.space_large.dimen(itemView.context)).toInt()
        )

        itemView.setOnClickListener { click() }

        // The position is 1-based. The services-and-walking part is blank for a single walk, and
        // the fare is spoken only when it is visible.
        cardContainer.contentDescription = str(R.string.content_description_jp_option,
            index + 1,
            total,
            departureTime.text,
            arrivalTime.text,
            durationText,
            if (singleWalk) "" else str(
                R.string.content_description_jp_services_and_walking,
                allServices.map { it.links!!.line }.joinToString { it!!.longName },
                plu(R.plurals.duration_minute, totalWalkMinutes, totalWalkMinutes)
            ),
            if (suggestedFare.isVisible) suggestedFare.text else ""
        )
    }
}
