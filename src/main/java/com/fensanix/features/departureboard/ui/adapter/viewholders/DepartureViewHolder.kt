/*
 * Fills one departure-board list row from a StopVisit: destination, line badge, a pick-up or
 * set-down chip, a time bubble styled by state and a spoken description for accessibility. Because
 * the holder is reused for other rows, bind sets or clears each view property it changes instead
 * of relying on layout defaults. The three state branches (cancelled, real-time, scheduled) each
 * restyle the time bubble and live icon and build their own content description from the same
 * arguments. Finally the row is made tappable only when the visit links to a journey; a tap logs a
 * tracker event and opens the line-journey screen.
 */
package com.fensanix.features.departureboard.ui.adapter.viewholders

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.fensanix.api.features.network.stops.StopRestriction
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.features.departureboard.api.Tracker
import com.fensanix.features.linejourney.di.LineJourneyUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launchTop
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.util.strikeThrough
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListStopVisitBinding

/**
 * The row layout is inflated from ListStopVisitBinding by BindingViewHolder and reached through
 * binding.
 */
class DepartureViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListStopVisitBinding>(
        ListStopVisitBinding::inflate,
        ListStopVisitBinding::bind,
        parent
    ) {
    /**
     * originalHref is only passed on to the line-journey intent, while index and total are only
     * used as positions in the spoken row description.
     */
    fun bind(
        stopVisit: StopVisit,
        originalHref: String,
        index: Int,
        total: Int
    ) {
        binding.destination.setTextWithVisibility(stopVisit.destinationName)
        // Hidden up front so a recycled row whose visit has no line link does not keep the
        // previous row's badge; only the let block below shows it again.
        binding.lineText.visibility = View.GONE

        // Empty when there is no line link, so the description formats still get a string in the
        // line slot.
        val longLineName = stopVisit.links.line?.let { line ->
            binding.lineText.visibility = View.VISIBLE
            binding.lineText.setLines(arrayListOf(line))
            line.longName
        }.orEmpty()

        // The chip only shows for pick-up-only or set-down-only stops; a null restriction reads
        // as pickUpAndSetDown, so it hides the chip.
        binding.restrictionChip.isVisible = stopVisit.restriction != StopRestriction.pickUpAndSetDown
        binding.restrictionChip.text = when (stopVisit.restriction) {
            StopRestriction.pickUpOnly -> str(R.string.timetable_info_tip_pickup)
            StopRestriction.setDownOnly -> str(R.string.timetable_info_tip_setdown)
            else -> null
        }
        // A resource id of 0 sets no end drawable, which clears an icon left by a previous
        // binding.
        val icon = when (stopVisit.restriction) {
            StopRestriction.pickUpOnly -> R.drawable.ic_pickuponly
            StopRestriction.setDownOnly -> R.drawable.ic_setdownonly
            else -> 0
        }
        binding.restrictionChip.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        // Empty rather than null when there is no restriction, so every description format still
        // receives its last argument.
        val restrictionContentDescription = when (stopVisit.restriction) {
            StopRestriction.pickUpOnly -> str(R.string.content_description_departure_board_pickup)
            StopRestriction.setDownOnly -> str(R.string.content_description_departure_board_setdown)
            else -> ""
        }

        // Cancellation is checked before real-time, so a cancelled visit that is also real-time
        // shows as cancelled; a null flag counts as not cancelled.
        if (stopVisit.cancelled == true) {
            binding.visitTime.text = stopVisit.displayTime.strikeThrough()
            binding.liveIcon.text = str(R.string.departure_board_cancelled)
            val context = binding.root.context
            binding.liveIcon.setTextColor(R.attr.error_primary.resolveColor(context))
            // Removes the live icon a recycled real-time row may still carry.
            binding.liveIcon.setCompoundDrawables(null, null, null, null)
            binding.visitTime.background =
                R.drawable.bubble_base2_primary.resolveDrawable(
                    context,
                    R.attr.error_tertiary.resolveColor(context)
                )
            binding.visitTime.setTextColor(R.attr.text_error_tertiary.resolveColor(context))
            binding.root.contentDescription = str(
                R.string.content_description_departure_board_cancelled_departure,
                longLineName,
                stopVisit.destinationName.orEmpty(),
                stopVisit.displayTime,
                index,
                total,
                restrictionContentDescription
            )
        } else {
            // A null isRealTime falls through to the scheduled styling.
            if (stopVisit.isRealTime == true) {
                binding.visitTime.text = stopVisit.displayTime
                binding.liveIcon.text = ""
                val context = binding.root.context
                binding.liveIcon.setTextColor(R.attr.success_primary.resolveColor(context))
                binding.visitTime.background =
                    R.drawable.bubble_base2_primary.resolveDrawable(
                        context,
                        R.attr.success_tertiary.resolveColor(context)
                    )
                binding.visitTime.setTextColor(R.attr.text_success_tertiary.resolveColor(context))
                // Set with intrinsic bounds so the drawable is sized; the read-back below depends
                // on it being the start drawable.
                binding.liveIcon.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_live_anim.resolveDrawable(context),
                    null,
                    null,
                    null
                )
                binding.root.contentDescription = str(
                    R.string.content_description_departure_board_live_departure,
                    longLineName,
                    stopVisit.destinationName.orEmpty(),
                    stopVisit.displayTime,
                    index,
                    total,
                    restrictionContentDescription
                )
                // Shows the frame at index 2 of the live animation without starting it; if the
                // drawable is not an AnimationDrawable, the safe cast yields null and nothing
                // happens.
                val animation =
                    binding.liveIcon.compoundDrawables.firstOrNull() as? AnimationDrawable
                animation?.selectDrawable(2)
            } else {
                binding.visitTime.text = stopVisit.displayTime
                binding.liveIcon.text = ""
                val context = binding.root.context
                // The live icon's text colour is left as it was, which does not show because its
                // text is empty.
                binding.liveIcon.setCompoundDrawables(null, null, null, null)
                binding.visitTime.background =
                    R.drawable.bubble_base2_primary.resolveDrawable(
                        context,
                        R.attr.base2_primary.resolveColor(context)
                    )
                binding.visitTime.setTextColor(R.attr.text_base2_primary.resolveColor(context))
                binding.root.contentDescription = str(
                    R.string.content_description_departure_board_scheduled_departure,
                    longLineName,
                    stopVisit.destinationName.orEmpty(),
                    stopVisit.displayTime,
                    index,
                    total,
                    restrictionContentDescription
                )
            }
        }

        // The row is clickable only when the visit has a journey href; otherwise the run block
        // resets the listener and clickability left by a previous binding.
        stopVisit.links.journey?.href?.let { journeyLink ->
            binding.journeyIndicator.isVisible = true
            binding.root.setOnClickListener {
                Tracker.tracker.tappedJourneySearch(
                    binding.root.context,
                    "",
                    stopVisit.links.line?.longName.orEmpty(),
                    false
                )
                // Uses the first registered LineJourneyUiModule; if none is registered or it
                // returns no intent, the tap only records the tracker event.
                framework().uiModules()
                    .filterIsInstance<LineJourneyUiModule>()
                    .firstOrNull()
                    ?.createLineJourneyIntent(
                        binding.root.context,
                        journeyLink,
                        stopVisit.links.line,
                        originalHref
                    )?.launchTop(binding.root.context)
            }
            binding.root.isClickable = true
        } ?: run {
            // INVISIBLE rather than GONE, so the indicator keeps its space and rows line up
            // whether or not they link to a journey.
            binding.journeyIndicator.isInvisible = true
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        }
    }
}
