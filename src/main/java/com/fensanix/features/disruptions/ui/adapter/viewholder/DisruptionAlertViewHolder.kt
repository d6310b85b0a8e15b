/*
 * Binds one DisruptionAlert into a list row: header, description, a date range from its first
 * active period, an optional section of affected lines and stop chips, and a more-information
 * button. Three flags let the caller hide the description, the affected section or the link.
 * Because rows are reused, every bind clears the containers and sets each visibility again. The
 * link's visibility must be set before the bottom padding, which is chosen from it.
 */
package com.fensanix.features.disruptions.ui.adapter.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.core.ui.view.LineListView
import com.fensanix.framework.util.asDateTime
import com.fensanix.framework.util.dateTimePairToDateTimeRange
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ListDisruptionBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton

class DisruptionAlertViewHolder(parent: ViewGroup) :
    BindingViewHolder<ListDisruptionBinding>(
        ListDisruptionBinding::inflate,
        ListDisruptionBinding::bind,
        parent
    ) {

    private val affectedServicesContainer: LineListView = binding.servicesContainer
    private val affectedServices: TextView = binding.affectedServices
    private val affectedStopsContainer: FlexboxLayout = binding.stopsContainer
    private val affectedStops: TextView = binding.affectedStops
    private val dates: TextView = binding.dates
    private val title: TextView = binding.title

    fun bind(
        alert: DisruptionAlert,
        includeDescription: Boolean = true,
        includeAffected: Boolean = true,
        includeLink: Boolean = true
    ) {
        binding.description.visibility = if (includeDescription) View.VISIBLE else View.GONE
        binding.affectedContainer.visibility = if (includeAffected) View.VISIBLE else View.GONE
        // Stop chips are appended below, so without this a reused row would keep the previous
        // alert's stops and add the new ones after them.
        affectedServicesContainer.removeAllViews()
        affectedStopsContainer.removeAllViews()

        title.text = alert.header
        binding.description.text = alert.description

        // Only the first active period is used, and either end may be null. With no periods, added
        // is null.
        val added = alert.activePeriods
            .firstOrNull()?.let {
                (it.start?.asDateTime() to it.end?.asDateTime())
                    .dateTimePairToDateTimeRange()
            }

        dates.setTextWithVisibility(added)

        if (includeAffected) {
            val lines = alert.embeds.lines
            affectedServicesContainer.setLines(lines)
            // The label and its container are hidden together when the alert names no lines.
            affectedServices.visibility = if (lines.isNotEmpty()) View.VISIBLE else View.GONE
            affectedServicesContainer.visibility = if (lines.isNotEmpty()) View.VISIBLE else View.GONE

            val stops = alert.embeds.stops
            // Each stop becomes a new TextView built in code, with the stop-indicator background,
            // bold font, and 8dp horizontal and 4dp vertical padding.
            stops.forEach { stop ->
                with(TextView(itemView.context)) {
                    text = stop.commonName
                    background = R.drawable.stop_indicator_background.resolveDrawable(itemView.context)
                    gravity = Gravity.CENTER
                    typeface = ResourcesCompat.getFont(this.context, R.font.bold)
                    // getDimension already returns pixels, so the unit is given as PX to keep the
                    // size from being scaled a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.passenger_body_size)
                    )
                    setPadding(
                        8.dip(itemView.context),
                        4.dip(itemView.context),
                        8.dip(itemView.context),
                        4.dip(itemView.context)
                    )
                    affectedStopsContainer.addView(this)
                }
            }
            affectedStops.visibility = if (stops.isNotEmpty()) View.VISIBLE else View.GONE
            affectedStopsContainer.visibility = if (stops.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // The button shows only when the caller allows it and the alert has an info link.
        binding.moreInformationLink.visibility =
            if (includeLink && alert.links.info != null) View.VISIBLE else View.GONE

        // When the link shows, the bottom padding is 0; otherwise it is 16dp.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            when (binding.moreInformationLink.visibility == View.VISIBLE) {
                true -> 0
                else -> 16.dip(itemView.context)
            }
        )
        // The listener is replaced on every bind, so a click uses the alert bound last. A null
        // info link or href does nothing.
        binding.moreInformationLink.setOnClickListener {
            (it as MaterialButton).let {
                alert.links.info?.href?.openUrl(it.context)
            }
        }
    }
}
