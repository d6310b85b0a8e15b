/*
 * Shows a bottom-sheet modal for one search place. newInstance stores the place, sheet, map and a
 * deferred connect call. connect sets up the sheet and then calls initialise, which centres the
 * map and binds the name and a journey-planner button. searchResult must be assigned before
 * connect or initialise runs, because it is lateinit. The button appears only when the place has a
 * location and the journeyPlanner feature flag is on.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.view.View
import androidx.core.view.isVisible

import com.fensanix.api.features.search.SearchPlace
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.mapping.ui.util.getLatLng
import com.fensanix.moose.databinding.InfoSearchModalBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.button.MaterialButton

class SearchResultsWindowFragment : ModalWindowFragment() {

    lateinit var searchResult: SearchPlace
    var selectedMarker: Marker? = null

    override val binding: InfoSearchModalBinding by ViewBindingPropertyDelegate(this, InfoSearchModalBinding::inflate)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.exploreComponent().inject(this)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        behavior.isFitToContents = true
        if (activity is BaseActivity) {
            val view = requireView()
            // Moves the content above the bottom inset reported by the activity, and uses 0 when
            // the insets are null.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (activity as? BaseActivity)?.insets?.bottom ?: 0)
        }
        initialise()
    }

    fun initialise() {
        setMapCenter(searchResult.location?.getLatLng())

        binding.searchResultName.text = searchResult.commonName
        // The button is first reset to hidden with no listener, so a later call for a place with a
        // null location keeps no listener or visibility from the previous place.
        binding.searchResultGetMeHere.setOnClickListener(null)
        binding.searchResultGetMeHere.isVisible = false

        searchResult.location?.let { location ->
            binding.searchResultGetMeHere.isVisible = configComponent().features()[ConfigFeatureKey.journeyPlanner] == true
            binding.searchResultGetMeHere.setOnClickListener { view ->
                val button = view as MaterialButton
                // Uses the first registered journey-planner module; if there is none, or it
                // returns no intent, the tap does nothing.
                framework().uiModules()
                    .filterIsInstance<IJourneyPlannerUiModule>()
                    .firstOrNull()
                    ?.createJourneyPlannerIntent(button.context, dest = searchResult.commonName to location.getLatLng())
                    ?.launch(button.context)
            }
        }
    }

    companion object {
        fun newInstance(result: SearchPlace, bottomSheet: View, map: GoogleMap, marker: Marker? = null) = SearchResultsWindowFragment().apply {
            searchResult = result
            this.bottomSheet = bottomSheet
            this.map = map
            selectedMarker = marker
            // connect is not called here; it is stored in runOnAttach and reads bottomSheet and
            // map from the fragment's own fields.
            runOnAttach = { this.connect(this.bottomSheet, this.map) }
        }
    }
}
