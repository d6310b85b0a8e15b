/*
 * Shows the stop and its vehicles on a map, fed by the LiveBusesViewModel it shares with its
 * activity. bindUi sets up the map and its single overlay. bindVm then waits for the Google map,
 * connects the overlays and collects view model states. Each state shows its error, and a newly
 * loaded stop is handed to the overlay with its shape href. bindUi must run before bindVm, because
 * without a map fragment bindVm collects nothing.
 */
package com.fensanix.features.livebuses.ui.fragment

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.livebuses.databinding.FragmentLiveBusesMapBinding
import com.fensanix.features.livebuses.di.liveBusesComponent
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay
import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.showSnackbar
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.moose.ui.markers.StopMarkerRenderer
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The map of the live buses screen: the stop and the vehicles heading to it, drawn by
 * [liveBusesMapOverlay] once the activity's view model has loaded the stop.
 */
class LiveBusesMapFragment : BaseFragment() {

    /**
     * Each injection builds a new live buses component, so this fragment gets its own overlay and
     * renderers.
     */
    override val injector: (Context) -> Unit = { liveBusesComponent(it).inject(this) }

    @Inject
    internal lateinit var viewModelFactory: LiveBusesViewModel.Factory

    /** Shared with the activity, which hands the intent extras to it. */
    private val viewModel by activityViewModels<LiveBusesViewModel> {
        // The factory gets the activity and its intent extras, which carry the stop.href and
        // vehicles.href that the view model reads from its SavedStateHandle.
        StateViewModelFactory(viewModelFactory, requireActivity(), requireActivity().intent.extras)
    }

    @Inject
    lateinit var operatorPrefs: MappingPreferences

    @Inject
    lateinit var liveBusesMapOverlay: StopBusesMapOverlay

    @Inject
    lateinit var stopMarkerRenderer: StopMarkerRenderer

    override val binding by ViewBindingPropertyDelegate(this, FragmentLiveBusesMapBinding::inflate)

    /**
     * Null until bindUi sets it. It stays null when initMap returns null.
     */
    private var mapFragment: PassengerMapFragment? = null

    /** Lets the map close an open info window before back leaves the screen. */
    private val overlayBackCallback = object : OnBackPressedCallback(true) {
        // When the map doesn't consume back, the callback disables itself before dispatching
        // again, so the dispatcher moves on to the next handler instead of calling this one in a
        // loop.
        override fun handleOnBackPressed() {
            if (mapFragment?.onBackPressed() != true) {
                isEnabled = false
                getBaseActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun bindUi() {
        // With the fragment as lifecycle owner, the callback is removed when the fragment is
        // destroyed.
        getBaseActivity().onBackPressedDispatcher.addCallback(this, overlayBackCallback)
        binding.map.apply {
            // 12 dp on every side, converted to pixels for this context.
            setMapPaddingLeft(12.dip(requireContext()))
            setMapPaddingRight(12.dip(requireContext()))
            setMapPaddingTop(12.dip(requireContext()))
            setMapPaddingBottom(12.dip(requireContext()))
            // The map starts at the operator's configured center. The overlay gets a z-index of 40
            // before it is set as the map's only overlay.
            this@LiveBusesMapFragment.mapFragment = initMap(this@LiveBusesMapFragment, operatorPrefs.center)
                ?.also { it.setOverlays(listOf(liveBusesMapOverlay.apply { zIndex = 40f })) }
        }
    }

    override fun bindVm() {
        val map = mapFragment ?: return
        // Overlays are connected before states are collected, so updateMap never gives the overlay
        // a stop before it is attached to the Google map.
        map.map { googleMap ->
            map.overlays?.forEach { it.connect(googleMap, getBaseActivity()) }
            // Collection follows the view lifecycle: it stops below STARTED and ends with the
            // view, and a new view collects again from the current state.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach(::updateMap)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun updateMap(state: LiveBusesViewModel.ViewState) {
        // The error stays in the state, so a new collection, for example after the view is
        // recreated, shows it again.
        state.error?.showSnackbar(getBaseActivity())
        // Nothing reaches the overlay until the stop has loaded.
        val stop = state.stop ?: return
        // Each stop is handed to the overlay once, so its vehicles are not fetched again on every
        // state.
        if (liveBusesMapOverlay.stop?.href != stop.href) {
            liveBusesMapOverlay.stop = stop
            // The shape href is only set together with a new stop, so a later state with the same
            // stop href leaves the shapes as they are.
            liveBusesMapOverlay.shapes = state.shapesHref
        }
    }
}
