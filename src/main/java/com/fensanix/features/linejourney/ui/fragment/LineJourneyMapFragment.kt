/*
 * Shows a line journey on a map hosted in this fragment's layout, drawing a route overlay and a
 * stop-visits overlay from the state of a view model shared with the activity. bindUi creates the
 * map fragment, installs the overlays and takes over the activity's bottom sheet; bindVm needs
 * mapFragment already set by it, since the `!!` throws otherwise. Once the map is ready, the
 * overlays are connected and each state is passed to updateMap. The map's bottom padding is kept
 * clear of the activity's list view and, while the sheet is open or moving, of the sheet, never
 * dropping below 12 dp.
 */
package com.fensanix.features.linejourney.ui.fragment

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.linejourney.di.lineJourneyComponent
import com.fensanix.features.linejourney.ui.overlay.LineRouteOverlay
import com.fensanix.features.linejourney.ui.overlay.LineVisitsOverlay
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel
import com.fensanix.features.linejourney.ui.viewmodel.ViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.dip
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyMapBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LineJourneyMapFragment : BaseFragment() {

    override val injector: (Context) -> Unit = { lineJourneyComponent(it).inject(this) }

    @Inject internal lateinit var viewModelFactory: LineJourneyViewModel.Factory
    /**
     * Scoped to the activity, so other fragments of the same activity see the same state and stop
     * selection.
     */
    private val viewModel by activityViewModels<LineJourneyViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding by ViewBindingPropertyDelegate(this, FragmentJourneyMapBinding::inflate)

    @Inject lateinit var operatorPrefs: MappingPreferences
    @Inject lateinit var journeyOverlay: LineRouteOverlay
    @Inject lateinit var visitsOverlay: LineVisitsOverlay

    private var mapFragment: PassengerMapFragment? = null
    private val bottomSheet: View by lazy { requireActivity().findViewById(R.id.bottom_sheet) }
    private val listView: View by lazy { requireActivity().findViewById(R.id.list_fragment) }

    /**
     * Read fresh on every access; it is 0 until the list has been measured, which makes the
     * padding fall back to the 12 dp floor.
     */
    private val mapOffset get() = listView.measuredHeight

    /**
     * Starts disabled and is switched on by the sheet callback below; when the map fragment does
     * not consume a back press, the callback turns itself off so later presses reach other
     * handlers.
     */
    private val overlayBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (mapFragment?.onBackPressed() != true) {
                this.isEnabled = false
            }
        }
    }

    override fun bindUi() {
        getBaseActivity().onBackPressedDispatcher.addCallback(this, overlayBackCallback)
        binding.map.apply {
            setMapPaddingLeft(12.dip(requireContext()))
            setMapPaddingRight(12.dip(requireContext()))
            setMapPaddingTop(12.dip(requireContext()))
            // Example: a list measured at 300 px with 12 dp equal to 36 px gives a bottom padding
            // of 300 px.
            setMapPaddingBottom(max(mapOffset, 12.dip(requireContext())))
            // initMap may return null, in which case no overlays are installed, the sheet is left
            // unconfigured and bindVm's `!!` fails.
            this@LineJourneyMapFragment.mapFragment = initMap(this@LineJourneyMapFragment, operatorPrefs.center)
                ?.also { overlays ->
                    overlays.setOverlays(
                        listOf(
                            visitsOverlay,
                            journeyOverlay.apply {
                                // Only the route overlay gets an explicit order and zIndex; the
                                // visits overlay keeps its defaults.
                                order = 1
                                zIndex = 40f
                            }
                        )
                    )
                    setupPaddingListeners()
                }
        }
        listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Once the list has been measured, keep the map clear of it
                if (listView.measuredHeight > 0) {
                    // Removed after the first measured layout so that later list layouts do not
                    // overwrite padding set by the sheet callbacks.
                    listView.removeOnLayoutChangeListener(this)
                    binding.map.setMapPaddingBottom(max(mapOffset, 12.dip(requireContext())))
                }
            }
        })
    }

    override fun bindVm() {
        mapFragment!!.map { map ->
            mapFragment?.overlays?.forEach { o ->
                o.connect(map, getBaseActivity())
            }
            // Collection runs only while the view lifecycle is at least STARTED and stops when the
            // view is destroyed.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach(::updateMap)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun updateMap(viewState: ViewState) {
        val journey = viewState.journey
        // States without a journey, or arriving before the map exists, leave the map and the
        // prompt as they were.
        if (journey != null && mapFragment?.map() != null) {
            val vehiclesLink = journey.vehiclesLink
            binding.liveBusesPrompt.isVisible = vehiclesLink != null && !vehiclesLink.isEmpty()
            journeyOverlay.loadJourney(journey)
            // Tapping a visit sends its stop to the view model, and the resulting state returns
            // here through updateMap.
            visitsOverlay.loadVisits(
                journey,
                viewState.startingStopHref,
                viewState.selectedStopHref
            ) { visit ->
                viewModel.selectStopVisit(visit.stop)
            }
        }
    }

    private fun setupPaddingListeners() {
        // Hideable with a peek height of 0, the collapsed sheet shows nothing.
        bottomSheet.isGone = true
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val slideHeight = bottomSheet.height * slideOffset
                // Settled positions are handled by the layout listener below, so only dragging and
                // settling update padding here.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_DRAGGING && bottomSheetBehavior.state != BottomSheetBehavior.STATE_SETTLING)
                    return
                // Example: a 1000 px sheet at offset 0.5 gives 500 px, minus a 300 px list, for a
                // padding of 200 px, or the 12 dp floor if that is larger.
                binding.map.setMapPaddingBottom(max(slideHeight.roundToInt() - mapOffset, 12.dip(requireContext())))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // While the sheet is open, back presses go to the map fragment first.
                overlayBackCallback.isEnabled = newState != BottomSheetBehavior.STATE_COLLAPSED &&
                        newState != BottomSheetBehavior.STATE_HIDDEN
            }
        })
        bottomSheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED ||
                bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED
            ) {
                // Keeps the padding in step when the open sheet changes height, clamped like the
                // other cases.
                binding.map.setMapPaddingBottom(max(bottomSheet.height - mapOffset, 12.dip(requireContext())))
            }
        }
    }
}
