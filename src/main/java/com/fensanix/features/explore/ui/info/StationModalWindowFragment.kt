/*
 * Shows a bottom-sheet modal for a bike-share station. newInstance stores the station, sheet, map
 * and a deferred connect call, and connect sets up the sheet before initialise binds the data.
 * initialise centres the map, rebuilds one row per vehicle type, shows drop-off status as an extra
 * row or as one overflow line, and wires an info dialog and a journey-planner button. The map
 * padding is adjusted last, posted to the sheet so it runs after these view changes. station must
 * be assigned before connect runs, because it is lateinit.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import androidx.core.view.isVisible

import com.fensanix.api.features.network.vehicles.BikeShareStation
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentBikeStationBinding
import com.fensanix.moose.databinding.StubStationVehicleBinding
import com.fensanix.moose.ui.dialog.ActiveTravelDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.button.MaterialButton

class StationModalWindowFragment : ModalWindowFragment() {

    lateinit var station: BikeShareStation

    override val binding: FragmentBikeStationBinding by ViewBindingPropertyDelegate(this, FragmentBikeStationBinding::inflate)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.exploreComponent().inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        behavior.isFitToContents = true
        if (activity is BaseActivity) {
            val view = requireView()
            // Moves the content above the activity's bottom inset, and uses 0 when the insets are
            // null.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (activity as? BaseActivity)?.insets?.bottom ?: 0)
        }
        initialise()
    }

    fun initialise() {
        setMapCenter(station.location.getLatLng())

        binding.title.text = station.name
        // vehiclesAvailable requires 0 < claimed <= capacity. For example, with capacity 10 and
        // available 4, claimed is 6 and the result is true. With available 10, claimed is 0 and
        // the result is false. With available above capacity, claimed is negative and the result
        // is false.
        val claimed = station.capacity - station.available
        val vehiclesAvailable = claimed <= station.capacity && claimed > 0

        // The container is cleared first so that repeated initialise calls do not append duplicate
        // rows.
        binding.vehiclesContainer.removeAllViews()
        for (vehicle in station.links.vehicletype) {
            // Each row is inflated without attaching, so its fields are filled before it is added
            // below.
            val stubVehicleBinding = StubStationVehicleBinding.inflate(layoutInflater, binding.vehiclesContainer, false).apply {
                title.text = vehicle.plural
                // Electric bicycles get the lightning icon and other bicycles the bike icon.
                // Scooters get the scooter icon, and any other form factor falls back to the bike
                // icon.
                icon.setImageResource(when (vehicle.formFactor) {
                    "bicycle" -> if (vehicle.propulsion == "electric") R.drawable.ic_lightning_bolt else R.drawable.ic_bike
                    "scooter" -> R.drawable.ic_info_escooter
                    else -> R.drawable.ic_bike
                })
                availableCount.text = vehicle.available.toString()
            }
            binding.vehiclesContainer.addView(stubVehicleBinding.root)
        }

        // With two vehicle types the drop-off status becomes a third row. With three or more it
        // moves to dropoffOverflow, which is hidden in the other branch.
        if (station.links.vehicletype.size < 3) {
            // Drop-off space as its own entry; otherwise shown as an overflow line
            val dropoff = StubStationVehicleBinding.inflate(layoutInflater, binding.vehiclesContainer, false).apply {
                // The icon is removed rather than left blank, because this row stands for no
                // vehicle type.
                icon.visibility = View.GONE
                title.setText(R.string.bike_share_dropoff_space)
                availableCount.text = str(if (vehiclesAvailable) R.string.bike_share_available else R.string.bike_share_unavailable)
            }
            binding.vehiclesContainer.addView(dropoff.root)
            binding.dropoffOverflow.visibility = View.GONE
        } else {
            // The available or unavailable word goes into the one-line template, and the result is
            // then parsed as HTML.
            binding.dropoffOverflow.text = str(R.string.bike_share_dropoff_space_one_line, str(if (vehiclesAvailable) R.string.bike_share_available else R.string.bike_share_unavailable)).fromHtml()
            binding.dropoffOverflow.visibility = View.VISIBLE
        }

        // The scheme name must be non-null here, because !! throws otherwise.
        binding.integration.text = str(R.string.bike_share_to_unlock_a, station.links.scheme.name!!).fromHtml()

        binding.linkWhat.setOnClickListener { view ->
            view as MaterialButton
            ActiveTravelDialog(requireContext()).show()
        }

        // The button shows only when the journeyPlanner flag is exactly true. The listener is
        // always set, because station.location is used without a null check.
        binding.getMeHere.isVisible = configComponent().features()[ConfigFeatureKey.journeyPlanner] == true
        binding.getMeHere.setOnClickListener { view ->
            val button = view as MaterialButton
            // Uses the first registered journey-planner module; if there is none, or it returns no
            // intent, the tap does nothing.
            framework().uiModules()
                .filterIsInstance<IJourneyPlannerUiModule>()
                .firstOrNull()
                ?.createJourneyPlannerIntent(button.context, dest = station.name to station.location.getLatLng())
                ?.launch(button.context)
        }

        // Posting to the sheet delays the padding update until the UI thread has handled the rows
        // and visibility changes made above.
        bottomSheet.post {
            adjustMapPadding()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(station: BikeShareStation, bottomSheet: View, map: GoogleMap) = StationModalWindowFragment().apply {
            this.station = station
            this.bottomSheet = bottomSheet
            this.map = map
            // connect is stored in runOnAttach rather than called, and reads bottomSheet and map
            // from the fragment's fields.
            runOnAttach = { this.connect(this.bottomSheet, this.map) }
        }
    }
}
