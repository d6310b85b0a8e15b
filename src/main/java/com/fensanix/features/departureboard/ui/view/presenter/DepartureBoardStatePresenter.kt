/*
 * Applies one DepartureViewState to the stop departure board screen, and is invoked with the
 * binding, adapter and notification prompt provider each time a state is rendered. It hands the
 * visits to the adapter and chooses between the list and the empty view. It resets the error view
 * before showing any API error. It shows the notification prompt only for favourites and pads the
 * list so the prompt does not cover it. When the state carries a stop, it builds the stop header.
 * The served lines are filled in only once, and their expand/collapse control is set up after
 * layout so that the row count is known.
 */
package com.fensanix.features.departureboard.ui.view.presenter

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewState
import com.fensanix.features.departureboard.ui.viewmodel.ViewError
import com.fensanix.framework.util.context
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.util.setVisible
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentStopDepartureBoardBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import javax.inject.Inject

/**
 * The injected feature map decides whether the stop's additional text is shown; a missing key
 * counts as off.
 */
class DepartureBoardStatePresenter @Inject constructor(@Config val features: @JvmSuppressWildcards Map<ConfigFeatureKey, Boolean>) :
    (FragmentStopDepartureBoardBinding, DepartureBoardAdapter, DepartureViewState, NotificationListPromptProvider) -> Unit {


    override fun invoke(
        binding: FragmentStopDepartureBoardBinding,
        adapter: DepartureBoardAdapter,
        state: DepartureViewState,
        notificationListPromptProvider: NotificationListPromptProvider
    ) {

        adapter.originalHref = state.stopHref
        adapter.stopVisits = state.visits ?: listOf()
        // When visits is null, both the list and the empty view end up hidden, because each null
        // check falls back to false; an empty list shows only the empty view.
        binding.visits.isVisible = state.visits?.isNotEmpty() ?: false
        binding.emptyView.isVisible = state.visits?.isEmpty() ?: false

        // The error view is cleared on every render, so only an ApiError state sets it again
        // below; any other error type leaves it blank.
        binding.errorView.clearError()
        binding.notificationPrompt.setVisible(
            state.favourite && notificationListPromptProvider.shouldShowPrompt()
        )

        // Add extra padding to the visits view to allow for the notification prompt
        binding.visits.setPadding(
            binding.visits.paddingLeft, binding.visits.paddingTop,
            binding.visits.paddingRight, binding.notificationPrompt.root.height + 32.dip(binding.context)
        )

        (state.error as? ViewError.ApiError)?.let { binding.errorView.setError(it.error) }

        // Only an explicit true enables the feature, so a missing entry reads as false.
        val shouldShowAdditionalStopinfo = features[ConfigFeatureKey.showAdditionalStopInfo]==true

        state.stop?.let { stop ->
            val title = with(stop) {
                // For example, commonName "High St" with additional "towards Centre" gives "High
                // St, towards Centre" when the flag is on; when the flag is off or additional is
                // blank, the title is just "High St".
                val serves = if(shouldShowAdditionalStopinfo && !additional.isNullOrBlank())  ", $additional" else ""
                "$commonName$serves"
            }
            with(binding.stopInformation) {
                // The accessibility text combines the title, the indicator (empty when null) and
                // the line long names joined with ", ".
                root.contentDescription = str(
                    R.string.content_description_departure_board_stops_served,
                    title,
                    stop.indicator?:"",
                    stop.links.lines.map { it.longName }.joinToString()
                )
                root.isVisible = true
                stopCommonName.text = with(stop) {
                    // An indicator of "A" gives "High St (A)"; a null or blank indicator leaves
                    // just the common name.
                    if (!indicator.isNullOrBlank()) "$commonName ($indicator)" else commonName
                }

                // This line is hidden first, so it is visible only while the flag is on, even
                // across repeated renders.
                stopAdditional.isVisible = false
                if (shouldShowAdditionalStopinfo) {
                    stopAdditional.isVisible = true
                    stopAdditional.text = stop.additional
                }

                // The lines are built only when the container is still empty, so later states keep
                // the first set of lines and just reach the else branch below.
                if (stop.links.lines.isNotEmpty() && linesContainer.lines.isEmpty()) {
                    with(linesContainer) {
                        linesServedContainer.isVisible = true
                        // The click listener and chevron are reset before the lines are laid out,
                        // so a single-row result stays non-interactive.
                        linesServedContainer.setOnClickListener(null)
                        expandCollapseLines.isVisible = false

                        setLines(stop.links.lines)
                        // This is posted so rowCount reflects the laid-out lines rather than the
                        // state before the lines were set.
                        post {
                            if (rowCount > 1) {
                                expandCollapseLines.isVisible = true
                                expandCollapseLines.setImageDrawable(
                                    R.drawable.ic_chevron_down.resolveDrawable(binding.root.context)
                                )
                                // When lines wrap onto several rows, the view starts collapsed to
                                // one row.
                                rowsVisible = 1

                                linesServedContainer.setOnClickListener { row: View ->
                                    row as RelativeLayout
                                    // Expanding rotates the chevron by 180 and collapsing rotates
                                    // it by -180, so each expand/collapse pair returns it to its
                                    // original angle.
                                    val rotation: Float = if (rowsVisible == 1) 180f else -180f

                                    binding.stopInformation.expandCollapseLines.animate()
                                        .rotationBy(rotation)
                                        .setDuration(250)
                                        .setInterpolator(LinearInterpolator())
                                        .start()

                                    // rowsVisible switches between 1 and -1 on each tap, in step
                                    // with the rotation chosen above.
                                    rowsVisible = if (rowsVisible == 1) -1 else 1
                                }
                            }
                        }
                    }
                } else {
                    // On later renders, the container is shown only if lines were already filled
                    // in.
                    linesServedContainer.isVisible = !linesContainer.lines.isEmpty()
                }
            }
        }
    }
}
