/*
 * Bottom-sheet panel for one shared bike on the map. It shows the vehicle type, availability text,
 * an unlock hint naming the scheme, and a link to an info dialog. When the journey planner feature
 * is on, it also shows a button that plans a trip to the bike. newInstance sets the bike, sheet
 * and map, and stores a runOnAttach action that calls connect. connect makes the sheet fit its
 * content and then fills the views through initialise, which needs both bike and binding to be
 * ready.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import com.fensanix.api.features.network.vehicles.BikeShareVehicle
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.framework
import com.fensanix.framework.util.fromHtml
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentBikeShareBinding
import com.fensanix.moose.ui.dialog.ActiveTravelDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.button.MaterialButton

class BikeModalWindowFragment : ModalWindowFragment() {

    /**
     * Set by newInstance. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var bike: BikeShareVehicle

    override val binding: FragmentBikeShareBinding by ViewBindingPropertyDelegate(this, FragmentBikeShareBinding::inflate)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.exploreComponent().inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        behavior.isFitToContents = true
        initialise()
    }

    fun initialise() {
        // Centres the map on the bike before the text is filled in.
        setMapCenter(bike.location.getLatLng())
        binding.title.setText(bike.links.vehicletype.name)
        binding.description.setText(str(R.string.bike_share_available))
        // The hint takes the lowercased vehicle type name and the scheme name, and the result is
        // parsed as HTML. A null scheme name throws a NullPointerException here.
        binding.integration.setText(
            str(
                R.string.bike_share_to_unlock,
                bike.links.vehicletype.name.lowercase(),
                bike.links.scheme.name!!
            ).fromHtml()
        )
        binding.linkWhat.setOnClickListener {
            val button = it as MaterialButton
            ActiveTravelDialog(requireContext()).show()
        }

        // Comparing with true means a missing key hides the button.
        if (configComponent().features()[ConfigFeatureKey.journeyPlanner] == true) {
            binding.getMeHere.visibility = View.VISIBLE
        } else {
            binding.getMeHere.visibility = View.GONE
        }

        // The listener is attached even when the button is hidden. If no IJourneyPlannerUiModule
        // is registered, or no intent comes back, a tap does nothing. The destination pairs a
        // label built from the vehicle type with the bike's position.
        binding.getMeHere.setOnClickListener {
            val button = it as MaterialButton
            val journeyPlannerModule =
                framework().uiModules().filterIsInstance<IJourneyPlannerUiModule>().firstOrNull()

            journeyPlannerModule?.createJourneyPlannerIntent(
                button.context,
                dest = str(
                    R.string.bike_info_bike_title,
                    bike.links.vehicletype.name.lowercase()
                ) to bike.location.getLatLng()
            )?.launch(button.context)
        }

        // Posting queues the padding update until after the current pass, once the sheet has laid
        // out the new content.
        bottomSheet.post { adjustMapPadding() }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            bike: BikeShareVehicle,
            bottomSheet: View,
            map: GoogleMap
        ): BikeModalWindowFragment =
            BikeModalWindowFragment().also {
                it.bike = bike
                it.bottomSheet = bottomSheet
                it.map = map
                // The action reads bottomSheet and map back from the fragment when it runs, so
                // connect uses whatever they hold at that time.
                it.runOnAttach = { it.connect(it.bottomSheet, it.map) }
            }

    }

}
