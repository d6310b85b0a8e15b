/*
 * Shows a coverage area on a map, with a detail panel in the host activity's bottom sheet and a
 * button that tracks the user's own location. bindUi creates the map fragment only when Google
 * services are present and attaches the coverage overlay. bindVm relies on that fragment and
 * throws on its !! when bindUi did not set it. Once the map is ready, bindVm wires the
 * sheet-driven padding, the location listener and the view model state. Each non-loading state
 * either finishes the activity, when coverage is null, or loads the area into the overlay and
 * swaps in a new detail panel.
 */
package com.fensanix.features.coverage.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.coverage.ui.overlay.CoverageMapOverlay
import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asColorStateList
import com.fensanix.framework.util.dip
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.api.repository.LocationRepository.Result
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.ui.dialog.GpsDialog
import com.fensanix.moose.ui.dialog.GpsDisabledDialog
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentCoverageMapBinding
import com.fensanix.puffin.di.puffinComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CoverageMapFragment : BaseFragment() {

    @Inject
    lateinit var coverageMapOverlay: CoverageMapOverlay

    @Inject
    lateinit var mappingPreferences: MappingPreferences

    @Inject
    internal lateinit var viewModelFactory: CoverageViewModel.Factory

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * Builds the coverage component from the app component and fills the four injected fields; it
     * has to run before any of them, or the view model factory, is read.
     */
    override val injector: (Context) -> Unit = { puffinComponent(it).coverageComponent().inject(this) }

    /**
     * Scoped to the activity, so the state is shared with anything else in that activity; the
     * factory wraps the injected viewModelFactory.
     */
    private val viewModel: CoverageViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    /**
     * Stays null when Google services are missing or initMap returns null.
     */
    private var mapFragment: PassengerMapFragment? = null
    /**
     * The panel last put into the bottom sheet; it is dismissed before a new one replaces it.
     */
    private var detailFragment: DetailModalWindowFragment? = null
    /**
     * The running location collector; each refreshGpsListener call cancels it before starting
     * another.
     */
    private var locationJob: Job? = null

    override val binding by ViewBindingPropertyDelegate(this, FragmentCoverageMapBinding::inflate)

    /**
     * False means a zoom is pending: a button tap sets it, and the next location fix zooms once
     * and sets it back. Starting at true keeps fixes that arrive before any tap from moving the
     * map.
     */
    private var zoomed = true

    override fun onResume() {
        super.onResume()
        // Re-reads the location status on every resume, so the icon and listeners match whatever
        // changed while paused.
        refreshGpsListener()
    }

    override fun bindUi() {
        if (binding.map.hasGoogleServices()) {
            // The stored center is clamped before use.
            binding.map.initMap(this, mappingPreferences.center.clamp())?.let { fragment ->
                mapFragment = fragment
                fragment.setOverlays(listOf(coverageMapOverlay))
                // 12 dp of padding on every side, converted to pixels for the activity's density.
                binding.map.setMapPaddingLeft(12.dip(baseActivity))
                binding.map.setMapPaddingRight(12.dip(baseActivity))
                binding.map.setMapPaddingTop(12.dip(baseActivity))
                binding.map.setMapPaddingBottom(12.dip(baseActivity))
            }
        }
    }

    override fun bindVm() {
        mapFragment!!.map { map ->

            setupPaddingListeners()
            // Also called from onResume; the repeat is harmless because each call cancels the
            // previous job and replaces both click listeners.
            refreshGpsListener()
            coverageMapOverlay.connect(map, baseActivity)

            // Collects only while the view is at least STARTED, and stops with the view's scope.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    if (state.isLoading) return@onEach
                    val coverage = state.coverage
                    // Once loading has finished, a missing coverage closes the whole activity.
                    if (coverage == null) {
                        baseActivity.finish()
                        return@onEach
                    }

                    baseActivity.setTitle(coverage.name)

                    // Needs the coverage to carry an area link; its href is what the overlay
                    // loads.
                    coverageMapOverlay.loadCoverage(coverage.links.area!!.href)

                    // Dismissing first keeps one panel per state; replace then puts the new one in
                    // the bottom_sheet container.
                    detailFragment?.dismiss()
                    detailFragment = DetailModalWindowFragment.newInstance(baseActivity.bottomSheet, map, coverage)
                    baseActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.bottom_sheet, detailFragment!!)
                        .commit()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    @SuppressLint("MissingPermission")
    private fun refreshGpsListener() {
        // Resets the base tint first, because only the error branch overrides it.
        // DisabledListening keeps whatever content description was set before.
        fun updateIconStatus() {
            binding.currentLocation.backgroundTintList = resolveColor(R.attr.base1_primary, requireContext()).asColorStateList()
            when (locationRepository.getStatus()) {
                is Result.Listening -> {
                    binding.currentLocation.setImageResource(
                        R.drawable.ic_locate_filled,
                        resolveColor(R.attr.text_base1_primary, requireContext())
                    )
                    binding.currentLocation.contentDescription = str(R.string.content_description_my_location)
                    mapFragment?.setMyLocationEnabled(true)
                }
                is Result.DisabledListening -> {
                    binding.currentLocation.setImageResource(
                        R.drawable.ic_locate_empty,
                        resolveColor(R.attr.text_base1_primary, requireContext())
                    )
                    mapFragment?.setMyLocationEnabled(false)
                }
                else -> {
                    binding.currentLocation.setImageResource(
                        R.drawable.ic_locate_missing,
                        resolveColor(R.attr.text_error_primary, requireContext())
                    )
                    binding.currentLocation.backgroundTintList = resolveColor(R.attr.error_primary, requireContext()).asColorStateList()
                    binding.currentLocation.contentDescription = str(R.string.gps_disabled)
                }
            }
        }

        // Collection is tied to the view lifecycle, and each call replaces the previous
        // collector.
        locationJob?.cancel()
        // Every emission refreshes the icon, but only a LocationUpdate with a non-null location
        // can trigger the pending zoom.
        locationJob = locationRepository.locationFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { result ->
                updateIconStatus()
                (result as? Result.LocationUpdate)?.location?.let { location ->
                    if (!zoomed) {
                        // Cleared before zooming, so later fixes leave the camera where the user
                        // moves it.
                        zoomed = true
                        mapFragment?.setMyLocationEnabled(true)
                        mapFragment?.map { map ->
                            map.zoomTo(location.asLatLng(), 17f)
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.currentLocation.setOnLongClickListener {
            // A long press turns tracking off only while listening or disabled-listening.
            // Otherwise it returns false, leaving the press unconsumed.
            if (locationRepository.getStatus() is Result.DisabledListening ||
                locationRepository.getStatus() is Result.Listening
            ) {
                mapFragment?.setMyLocationEnabled(false)
                locationRepository.close()
                Toast.makeText(requireContext(), R.string.gps_disabled, Toast.LENGTH_SHORT).show()
                updateIconStatus()
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }

        binding.currentLocation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Arms the one-shot zoom on every tap, including the branches that only show a
                // dialog, so the first fix after tracking starts centers the map.
                zoomed = false
                if (locationRepository.getStatus() is Result.DisabledListening ||
                    locationRepository.getStatus() is Result.Listening
                ) {
                    // Starts listening, then zooms at once to the last known location at level 17.
                    // The next fix zooms again through the flow collector, because zoomed is still
                    // false.
                    locationRepository.listen()
                    locationRepository.getLastLocation {
                        mapFragment?.setMyLocationEnabled(true)
                        mapFragment?.map { map ->
                            map.zoomTo(it, 17f)
                        }
                    }
                } else {
                    when (locationRepository.getStatus()) {
                        is Result.DisabledAdapter -> {
                            GpsDisabledDialog(requireContext()).show()
                        }
                        is Result.DeniedPermission -> {
                            GpsDialog(requireContext()).show()
                        }
                        is Result.PermissionRequired -> {
                            // The callback is registered before the request, so it is in place
                            // when the permission result arrives; it reports the result and zooms
                            // to the last location.
                            baseActivity.setPermissionCallback {
                                locationRepository.permissionResult()
                                locationRepository.getLastLocation {
                                    mapFragment?.setMyLocationEnabled(true)
                                    mapFragment?.map { map ->
                                        map.zoomTo(it, 17f)
                                    }
                                }
                            }
                            locationRepository.requestPermission(baseActivity)
                        }
                        else -> {
                            // Any status not matched above gets a generic error snackbar.
                            SnackbarUtils.queueSnackbar(
                                snackbar, R.string.gps_unknown_error, style = SnackbarUtils.Style.Error
                            )
                        }
                    }
                }
                // The status may have changed during the tap, so the icon is redrawn straight
                // away.
                updateIconStatus()
            }
        })

        // Gives the button its current look as soon as the listener is set up.
        updateIconStatus()
    }

    /**
     * Keeps the map's bottom padding and the location button clear of the bottom sheet, both while
     * it moves and once it rests open.
     */
    private fun setupPaddingListeners() {
        val bottomSheet = baseActivity.bottomSheet
        // from throws when the sheet view has no BottomSheetBehavior in a CoordinatorLayout.
        val behavior = BottomSheetBehavior.from(bottomSheet)!!
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(v: View, s: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only motion is handled here; resting open states are handled by the layout
                // listener below.
                if (behavior.state != BottomSheetBehavior.STATE_DRAGGING &&
                    behavior.state != BottomSheetBehavior.STATE_SETTLING
                ) {
                    return
                }
                val peekHeight = behavior.peekHeight
                // Interpolates from the peek height to the full sheet height. For example, with
                // peek 200, height 800 and offset 0.5, this gives 200 + 300 = 500; an offset below
                // zero while hiding gives less than the peek.
                val bottomPadding = peekHeight + (((bottomSheet.height - peekHeight) * slideOffset).roundToInt())
                binding.map.setMapPaddingBottom(bottomPadding)
                binding.currentLocation.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        // Keeps the button 12 dp above the padded edge of the map.
                        setMargins(leftMargin, topMargin, rightMargin, bottomPadding + 12.dip(bottomSheet.context))
                    }
                }
            }
        })
        // Handles the resting expanded and half-expanded states, where the sheet's own height is
        // used as the padding.
        bottomSheet.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED &&
                behavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED
            ) {
                return@addOnLayoutChangeListener
            }
            binding.map.setMapPaddingBottom(v.height)
            // Set only when it changes: the sheet is laid out again on every layout of its parent,
            // and setting the margin asks for another.
            val margin = v.height + 12.dip(bottomSheet.context)
            if (binding.currentLocation.marginBottom != margin) binding.currentLocation.updateLayoutParams {
                (this as? ViewGroup.MarginLayoutParams)?.apply {
                    setMargins(leftMargin, topMargin, rightMargin, margin)
                }
            }
        }
    }
}
