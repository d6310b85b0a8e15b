/*
 * Shows one map-selected vehicle in a bottom sheet. newInstance stores the vehicle id, sheet, map
 * and marker, and defers connect until attach. connect sets up the sheet and calls initialise.
 * initialise centres the map and shows a progress state, then fetches the vehicle. On success it
 * fills the UI through the presenter and lets the sheet grow to full height; on error it dismisses
 * and shows a snackbar. The id survives state save and restore under the "id" key, and the fetch
 * job is replaced on each initialise and cancelled on destroy.
 */
package com.fensanix.features.explore.ui.info

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.vehicles.Vehicle
import com.fensanix.api.features.network.vehicles.VehicleFeature
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.config.di.configComponent
import com.fensanix.features.explore.di.exploreComponent
import com.fensanix.features.explore.ui.view.presenter.VehicleInfoPresenter
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.updateMargin
import com.fensanix.locales.str
import com.fensanix.mapping.ui.fragment.ModalWindowFragment
import com.fensanix.moose.R
import com.fensanix.moose.databinding.InfoVehicleModalBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VehicleModalWindowFragment : ModalWindowFragment() {
    override val injector: (Context) -> Unit = { c: Context -> exploreComponent(c).inject(this) }

    val presenter = VehicleInfoPresenter()
    override val binding: InfoVehicleModalBinding by ViewBindingPropertyDelegate(this, InfoVehicleModalBinding::inflate)

    override var defaultExpand = BottomSheetBehavior.STATE_HALF_EXPANDED

    var selectedMarker: Marker? = null
    private var vehicleInflated = false
    /**
     * Starts as an idle Job so the cancel calls in initialise and onDestroy work before any fetch
     * has run.
     */
    private var apiTask: Job = Job()

    lateinit var vehicleId: String
    @Inject
    @HalApi
    lateinit var service: VehiclesApiService

    var vehicle: Vehicle? = null

    /**
     * Top inset of the hosting activity, or 0 when it isn't a [BaseActivity]
     */
    private val statusHeight: Int get() = (activity as? BaseActivity)?.insets?.top ?: 0

    private val sheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Unused event
        }

        // Pushes the content down by however far the sheet top has risen past the status inset:
        // with statusHeight 60 and top 20 the margin is 40, with top 100 it is 0.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val padding = if(bottomSheet.top <= statusHeight)
                abs(bottomSheet.top - statusHeight) else 0
            binding.root.updateMargin(top = padding)
        }
    }

    override fun saveState(out: Bundle?) {
        out?.putString("id", vehicleId)
        super.saveState(out)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Falls back when the bundle or key is absent, so the lateinit id is always assigned after
        // a restore.
        vehicleId = savedInstanceState?.getString("id") ?: ""
        super.restoreState(savedInstanceState)
    }

    override fun connect(bottomSheet: View, map: GoogleMap) {
        super.connect(bottomSheet, map)
        // Any exception from setting fit-to-contents is ignored so connect still goes on to
        // initialise.
        try {
            behavior.isFitToContents = true
        } catch (e: Exception) {}

        if(activity is BaseActivity) {
            with(binding.content) {
                // Bottom padding equals the activity's bottom inset so the last content clears it.
                setPadding(paddingLeft, paddingTop, paddingRight,
                    (activity as? BaseActivity)?.insets?.bottom ?: 0)
            }
        }

        initialise()
    }

    override fun onDestroyView() {
        // A successful load sets the shared sheet view to MATCH_PARENT, so its height is returned
        // to wrap-content before the view goes away.
        if(isViewInitialised) {
            bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> {
                // Wrap the bottom sheet height
                height = WRAP_CONTENT
            }
        }

        super.onDestroyView()
    }

    fun initialise() {
        setMapCenter(selectedMarker?.position)

        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        // Wrap the bottom sheet height until the vehicle has loaded
        bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> {
            height = WRAP_CONTENT
        }
        binding.progress.visibility = View.VISIBLE
        binding.scroller.visibility = View.GONE
        populateUi()
        // Cancelling first keeps a slower response from an earlier initialise from overwriting
        // this one.
        apiTask.cancel()
        // Tied to the view lifecycle, so the fetch is also cancelled when the view is destroyed.
        apiTask = viewLifecycleOwner.lifecycleScope.launch {
            when (val response = service.getVehicle(vehicleId)) {
                is ApiResponse.Success -> {
                    vehicle = response.data
                    vehicleInflated = true
                    binding.progress.visibility = View.GONE
                    binding.scroller.visibility = View.VISIBLE
                    populateUi()
                    // Once content exists the sheet stops fitting to content and may collapse, so
                    // the half-expanded state and full-height layout take effect.
                    behavior.isFitToContents = false
                    behavior.skipCollapsed = false
                    bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                is ApiResponse.Error -> {
                    dismiss()

                    // Client errors with no message get a generic text; every other error is shown
                    // unchanged.
                    val error = if (response is ApiResponse.ClientError)
                        ApiResponse.ClientError(response.error ?: str(R.string.vehicle_generic_error), response.code)
                    else response
                    error.showSnackbar(snackbar)
                }
            }
        }
    }

    private fun populateUi() {
        // Before the vehicle loads this binds nothing and only resets the sheet state. Each call
        // with a vehicle adds the slide callback again.
        vehicle?.let {
            presenter(binding, it, configComponent().features())
            behavior.addBottomSheetCallback(sheetListener)
        }

        // Posting waits for layout, so the state change and map padding use the measured sheet.
        bottomSheet.post {
            behavior.state = defaultExpand
            bottomSheet.requestLayout()
            adjustMapPadding()
        }
    }

    /**
     * Returns true only when it handles back by dropping an expanded sheet to half-expanded with
     * the scroll reset to the top; any exception yields false.
     */
    fun onBackPressed() = try {
        behavior = BottomSheetBehavior.from(bottomSheet)
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            binding.scroller.scrollY = 0
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            true
        } else {
            false
        }
    }catch (e: Exception) {
        // Bottom sheet isn't set up
        false
    }

    override fun onDestroy() {
        try {
            // Wrapped because the behaviour may never have been set up if the sheet was not
            // connected.
            behavior.removeBottomSheetCallback(sheetListener)
        } catch (e: Exception) {}

        super.onDestroy()
        apiTask.cancel()
    }

    companion object {
        fun newInstance(vehicle: VehicleFeature, bottomSheet: View, map: GoogleMap,
                        marker: Marker? = null): VehicleModalWindowFragment {
            val fragment = VehicleModalWindowFragment()

            fragment.vehicleId = vehicle.properties.vehicle
            fragment.bottomSheet = bottomSheet
            fragment.map = map
            fragment.selectedMarker = marker

            // connect runs only after attach, using the sheet and map stored above.
            fragment.runOnAttach = { fragment.connect(fragment.bottomSheet, fragment.map) }

            return fragment
        }
    }
}
