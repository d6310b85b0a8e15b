/*
 * Renders a DisruptionViewState into the disruption detail screen's binding. It clears any earlier
 * error, mirrors the loading flag, and then either fills the title, description, first active
 * period, info link, affected lines and affected stops from the disruption, or shows the state's
 * error when there is no disruption. Because the stop chips are added as new views, the containers
 * are emptied first on every render. The divider is hidden up front and shown again only if the
 * lines or stops section ends up visible.
 */
package com.fensanix.features.disruptions.ui.view.presenter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionViewState
import com.fensanix.framework.util.asDateTime
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dateTimePairToDateTimeRange
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.getDrawable
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.moose.R
import com.fensanix.moose.databinding.ActivityDisruptionDetailBinding

class DisruptionDetailStatePresenter : (ActivityDisruptionDetailBinding, DisruptionViewState) -> Unit {
    @SuppressLint("SetTextI18n")
    override fun invoke(binding: ActivityDisruptionDetailBinding, data: DisruptionViewState): Unit = with(binding) {
        // Clearing first means an error from an earlier render does not linger once a disruption
        // arrives.
        errorView.clearError()

        // Progress follows isLoading on its own, so it can show together with content or with an
        // error.
        progress.isVisible = data.isLoading
        data.disruption?.let {
            scrollContainer.isVisible = true

            resolvedBanner.isVisible = it.resolved

            // Without emptying these, each new render would append another copy of every stop
            // chip.
            servicesContainer.removeAllViews()
            stopsContainer.removeAllViews()
            divider.isVisible = false

            alertTitle.text = it.header
            alertDetail.text = it.description

            // Only the first active period is shown; any later periods are ignored.
            it.activePeriods.firstOrNull()?.apply {
                dates.text = (start?.asDateTime() to end?.asDateTime()).dateTimePairToDateTimeRange()
                dates.isVisible = true
            }
            it.links.info?.let { link ->
                associatedLink.isVisible = true
                // The underline span covers the whole href, from index 0 to its length.
                associatedLink.text = SpannableString(link.href).apply {
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
                associatedLink.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    associatedLink.context.getDrawable(
                        R.drawable.ic_nav_external_link,
                        R.attr.text_base1_primary.resolveColor(binding.context)
                    ),
                    null,
                    null,
                    null
                )
                associatedLink.setOnClickListener { link.href.openUrl((it as TextView).context) }
            }

            // The lines and stops sections each show their header and container only when their
            // list is non-empty.
            val lines = it.embeds.lines
            servicesContainer.setLines(lines)

            affectedServices.isVisible = lines.isNotEmpty()
            servicesContainer.isVisible = lines.isNotEmpty()

            val lineStops = it.embeds.stops
            // Each stop becomes a bold, centred chip with 8dp horizontal and 2dp vertical padding.
            lineStops.forEach { stop ->
                stopsContainer.addView(TextView(stopsContainer.context).apply {
                    text = stop.commonName
                    background = R.drawable.stop_indicator_background.resolveDrawable(context)
                    gravity = Gravity.CENTER
                    typeface = ResourcesCompat.getFont(context, R.font.bold)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.passenger_body_size))
                    setPadding(8.dip(context), 2.dip(context), 8.dip(context), 2.dip(context))
                })
            }
            affectedStops.isVisible = lineStops.isNotEmpty()
            stopsContainer.isVisible = lineStops.isNotEmpty()

            // For example, with no lines but two stops, the stops container is visible, so the
            // divider is shown.
            divider.isVisible = stopsContainer.isVisible || servicesContainer.isVisible
        } ?: run {
            // The error is shown only when there is no disruption to display.
            data.error?.let {
                errorView.setError(it)
            }
        }
    }
}
