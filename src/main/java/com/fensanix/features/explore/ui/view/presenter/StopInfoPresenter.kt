/*
 * Fills a stop info modal from a Stop and a loaded flag. It first hides every section, then shows
 * only what the stop's data and the injected feature flags allow. While the stop is not loaded,
 * only the progress indicator is visible. Each button tap takes the first matching UI module from
 * the framework and launches the intent it builds, and does nothing if there is no such module or
 * intent.
 */
package com.fensanix.features.explore.ui.view.presenter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.LinearInterpolator
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.explore.api.Tracker
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule
import com.fensanix.features.livebuses.di.LiveBusesUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.context
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.locales.str
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.IncludeStopModalButtonsBinding
import com.fensanix.moose.databinding.InfoStopModalBinding
import javax.inject.Inject

class StopInfoPresenter @Inject constructor(
        @Config val features: Map<ConfigFeatureKey, Boolean>
) : Function3<InfoStopModalBinding, Stop?, Boolean, Unit> {

    override fun invoke(binding: InfoStopModalBinding, stop: Stop?, stopInflated: Boolean) {
        val context = binding.context

        val container = IncludeStopModalButtonsBinding.bind(binding.root.findViewById(R.id.modal_buttons))

        // Every section is reset before anything is shown, so a binding reused for another stop
        // keeps no views from an earlier call.
        binding.progress.visibility = if (stopInflated) GONE else VISIBLE
        binding.favoriteIcon.visibility = GONE
        binding.searchResultName.visibility = GONE
        binding.searchResultInfo.visibility = GONE
        container.buttonDepartures.visibility = GONE
        container.buttonDestinations.visibility = GONE
        container.buttonGetMeHere.visibility = GONE
        binding.linesServedContainer.visibility = GONE
        binding.modalAlert.root.visibility = GONE

        // If the stop is marked loaded but is null, everything stays hidden, including the
        // progress indicator.
        if (stopInflated && stop != null) {
            binding.searchResultName.visibility = VISIBLE
            val stopIdentifier = stop.commonName
            // For example, commonName "High Street" with indicator "B" gives "High Street (B)". A
            // null or blank indicator gives just "High Street".
            val stopName = if (!stop.indicator.isNullOrBlank()) {
                "$stopIdentifier (${stop.indicator})"
            } else {
                stopIdentifier
            }

            binding.searchResultName.text = stopName

            if (features[ConfigFeatureKey.showAdditionalStopInfo] == true) {
                binding.searchResultInfo.visibility = VISIBLE
                binding.searchResultInfo.text = stop.additional
            }

            binding.favoriteIcon.visibility = VISIBLE

            if (stop.links.lines.isNotEmpty()) {
                binding.linesServedContainer.visibility = VISIBLE
                val linesView = binding.linesContainer
                // Old line views, the chevron and the click listener are cleared first, so rows or
                // a toggle from a previous stop cannot remain.
                linesView.removeAllViews()
                binding.expandCollapseLines.visibility = GONE
                binding.linesServedContainer.setOnClickListener(null)

                linesView.setLines(stop.links.lines)
                // Row count is only known after layout; collapse to one row and allow toggling
                linesView.post {
                    if (linesView.rowCount > 1) {
                        linesView.rowsVisible = 1
                        binding.expandCollapseLines.visibility = VISIBLE
                        // The chevron rotation is reset to 0 here, so each later 180 degree turn
                        // matches the collapsed or expanded state.
                        binding.expandCollapseLines.rotation = 0f
                        binding.expandCollapseLines.setImageDrawable(resolveDrawable(R.drawable.ic_chevron_down, context!!))

                        binding.linesServedContainer.setOnClickListener {
                            // A rowsVisible of 1 means collapsed. The tap turns the chevron, then
                            // switches between one row and -1, which the code uses for the
                            // expanded state.
                            val closed = linesView.rowsVisible == 1
                            binding.expandCollapseLines.animate()
                                    .rotationBy(if (closed) 180f else -180f)
                                    .setDuration(250)
                                    .setInterpolator(LinearInterpolator())
                                    .start()
                            linesView.rowsVisible = if (linesView.rowsVisible == 1) -1 else 1
                        }
                    }
                }
            }

            // The old listener is cleared first. A stop with no location then leaves the button
            // with no action, even when the journey planner flag shows it.
            container.buttonGetMeHere.setOnClickListener(null)
            container.buttonGetMeHere.visibility = if (features[ConfigFeatureKey.journeyPlanner] == true) VISIBLE else GONE
            stop.location?.let { location ->
                container.buttonGetMeHere.setOnClickListener { view ->
                    Tracker.tracker.tappedGetMeHere(context!!, stop.commonName)

                    // The journey starts from a place labelled as the user's location and ends at
                    // the stop's coordinates.
                    val savedJourney = SavedJourney(ApiModule.apiUrl).apply {
                        fromName = str(R.string.common_my_location)
                        toName = stop.commonName
                        destination = location.getLatLng()
                    }

                    framework().uiModules().filterIsInstance<JourneyPlannerUiModule>().firstOrNull()?.let {
                        it.createJourneyPlannerIntent(context = view.context, journey = savedJourney)?.launch(context = view.context)
                    }
                }
            }

            // Departures only appear when the stop has a visits link. The tap passes the stop's
            // href as the stop id.
            container.buttonDepartures.visibility = if (stop.links.visits != null) VISIBLE else GONE
            container.buttonDepartures.setOnClickListener { view ->
                Tracker.tracker.tappedDepartures(context, stop)
                framework().uiModules().filterIsInstance<DeparturesUiModule>().firstOrNull()?.let {
                    it.createDepartureBoardIntent(context = view.context, stopId = stop.href)?.launch(context = view.context)
                }
            }

            // The button only appears when the live buses flag is on.
            container.buttonDestinations.visibility = if (features[ConfigFeatureKey.liveBuses] == true) VISIBLE else GONE
            // A vehicles link switches the label to tracking buses. The same link, which may be
            // null, is passed as vehicleId at 124.
            container.buttonDestinations.setText(if (stop.links.vehicles?.href != null) R.string.modal_track_buses else R.string.modal_show_destinations)
            container.buttonDestinations.setOnClickListener { view ->
                Tracker.tracker.tappedDestinations(context, stop)
                framework().uiModules().filterIsInstance<LiveBusesUiModule>().firstOrNull()?.let {
                    it.createRootIntent(context = view.context, manualStopId = stop.href, vehicleId = stop.links.vehicles?.href)?.launch(context = view.context)
                }
            }
        }
    }
}
