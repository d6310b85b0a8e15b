/*
 * Runs the journey planner search screen: a map, origin and destination fields, a date and
 * direction picker, product filters and a search button. User choices flow into the shared
 * JourneyPlannerViewModel through search-activity results, map long clicks, dialogs and buttons.
 * The view model's state and action flows flow back out to SearchStatePresenter, the filter view
 * and the progress views. bindUi runs setupMap and then bindVm from inside the map-ready callback,
 * so rendering starts only once a GoogleMap exists. A location collector starts in onResume and is
 * cancelled in onStop; its first fix becomes the origin when none is set yet.
 */
package com.fensanix.features.journeyplanner.ui.fragment

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.core.ui.view.filter.FilterGroupBottomSheetDialogFragment
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.di.journeyPlannerComponent
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.journeyplanner.ui.view.overlays.SearchCriteriaOverlay
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchStatePresenter
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchUiPresenter
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPart
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.animate
import com.fensanix.framework.util.launchWithResult
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.mapping.api.preference.MappingPreferences
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.fragment.PassengerMapFragment
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.zoomTo
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlannerBinding
import com.fensanix.moose.databinding.JourneyPlannerToFromInfoBinding
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import com.fensanix.moose.ui.dialog.GpsDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class SearchFragment : BaseFragment() {

    @Inject
    internal lateinit var statePresenter: SearchStatePresenter

    @Inject
    internal lateinit var uiPresenter: SearchUiPresenter

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var searchOverlay: SearchCriteriaOverlay

    @Inject
    internal lateinit var viewModelFactory: JourneyPlannerViewModel.Factory
    /**
     * Scoped to the activity, so the host activity and every fragment under it share one instance
     * and its state; the factory receives this fragment and its arguments.
     */
    private val viewModel: JourneyPlannerViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    @Inject
    internal lateinit var mappingPreferences: MappingPreferences

    /**
     * Holds the coroutine collecting location results; it is cancelled before being replaced and
     * again in onStop, so at most one collector is kept here.
     */
    private var locationJob: Job? = null

    /**
     * Stays null until initMap returns a fragment in bindUi, so every use goes through a safe
     * call.
     */
    private var mapFragment: PassengerMapFragment? = null

    override val binding: FragmentJourneyPlannerBinding by ViewBindingPropertyDelegate(this, FragmentJourneyPlannerBinding::inflate)
    override val injector: (Context) -> Unit = {
        it.journeyPlannerComponent().inject(this)
    }

    /**
     * A getter, so it reads binding on every access and must only be used while the view exists.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.buttonContainer))

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * started. A cancelled search, missing extras, a location that is not a LatLng, or a missing
     * title each return early, so the origin is left unchanged.
     */
    private val fromSearchResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data?.extras
        if (data == null) return@registerForActivityResult

        val latLng = data.get("result.location") as? LatLng ?: return@registerForActivityResult
        val title = data.getString("result.title") ?: return@registerForActivityResult

        viewModel.setOrigin(latLng, title)
    }

    /**
     * Same parsing as fromSearchResult, but the result sets the destination.
     */
    private val toSearchResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data?.extras
        if (data == null) return@registerForActivityResult

        val latLng = data.get("result.location") as? LatLng ?: return@registerForActivityResult
        val title = data.getString("result.title") ?: return@registerForActivityResult

        viewModel.setDestination(latLng, title)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume to pair with the cancel in onStop, so updates resume after the
        // screen returns to the foreground.
        connectGpsListener()
    }

    override fun bindUi() {
        // Runs after a permission request; a grant still re-checks permissionResult before
        // zooming, and the GPS dialog shows on denial or when that check fails.
        getBaseActivity().setPermissionCallback { granted ->
            if (granted) {
                // Posted so the fade-out runs on the view's message queue rather than inside the
                // callback.
                binding.gpsContainer.post {
                    binding.gpsContainer.animate(R.anim.anim_fade_out) { it.isVisible = false }
                }
                if (locationRepository.permissionResult()) {
                    locationRepository.getLastLocation { location -> mapFragment?.map()?.zoomTo(location, 17f) }
                } else {
                    GpsDialog(requireContext()).show()
                }
            } else {
                GpsDialog(requireContext()).show()
            }
        }

        // The saved centre is clamped before being handed to initMap as the starting camera
        // position.
        val center = mappingPreferences.center.clamp()
        mapFragment = binding.map.initMap(this, center)?.also {
            it.map { googleMap ->
                setupMap(googleMap)
                bindVm()

                // The bottom map padding equals the button bar's height, so controls and camera
                // targets stay clear of it; for example, top 1700 and bottom 1900 give 200.
                // doOnLayout sets it once, and the listener tracks later size changes.
                binding.buttonContainer.doOnLayout { view -> googleMap.setPadding(0, 0, 0, view.measuredHeight) }
                binding.buttonContainer.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                    googleMap.setPadding(0, 0, 0, bottom - top)
                }
            }
        }

        binding.journeyPlannerSwitch.setOnClickListener {
            viewModel.swapLocations()
        }

        // The host must be a JourneyPlannerActivity; its filter callbacks and filters are wired
        // below.
        val baseActivity = getBaseActivity() as JourneyPlannerActivity

        binding.filterView.setOnFilterGroupSelected { _, filterGroup ->
            val modal = FilterGroupBottomSheetDialogFragment.newInstance(filterGroup)
            modal.onFilterApply = baseActivity.onFilterApply
            modal.onFilterReset = baseActivity.onFilterReset
            modal.show(childFragmentManager, "product-filter")
        }

        // A sheet restored by the fragment manager under the same tag gets the callbacks set
        // again; the lookup yields null when no sheet is showing.
        val modal =
            childFragmentManager.findFragmentByTag("product-filter") as? FilterGroupBottomSheetDialogFragment
        modal?.onFilterApply = baseActivity.onFilterApply
        modal?.onFilterReset = baseActivity.onFilterReset

        // With both accessibility and touch exploration on, the listeners go on the text fields
        // themselves; otherwise they go on the surrounding frames.
        val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val accesibilityEnabled = accessibilityManager?.isEnabled == true
        val touchExplorationEnabled = accessibilityManager?.isTouchExplorationEnabled == true

        // Uses the first registered ISearchUiModule, prefilled with the current origin text and
        // request code 1; with no such module, nothing happens.
        val fromOnClickListener: (View) -> Unit = {
            val searchModule = framework().uiModules().filterIsInstance<ISearchUiModule>().firstOrNull()
            searchModule?.createSearchWithPrefill(
                it.context,
                binding.fromEditText.text.toString(),
                ISearchUiModule.Companion.SearchType.Simple,
                R.string.journey_planner_origin_search_placeholder
            ).launchWithResult(fromSearchResult, 1)
        }

        // Opens on the stored direction and time, or now when none is stored; a result with a null
        // direction is dropped.
        val datePickerOnClickListener: (View) -> Unit = {
            val settings = viewModel.viewState.searchCriteria.settings
            DateTimeDirectionSelectDialog(
                requireContext(),
                settings.direction,
                settings.dateTime
                    ?: DateTime.now()
            ) { date, direction ->
                if (direction != null) {
                    // A chosen time already in the past is passed as null instead of that date.
                    viewModel.setPlanConfig(direction, if (date.isBeforeNow) null else date)
                }
            }.show()
        }

        val toOnClickListener: (View) -> Unit = {
            val searchModule = framework().uiModules().filterIsInstance<ISearchUiModule>().firstOrNull()
            searchModule?.createSearchWithPrefill(
                it.context,
                binding.toEditText.text.toString(),
                ISearchUiModule.Companion.SearchType.Simple,
                R.string.journey_planner_destination_search_placeholder
            ).launchWithResult(toSearchResult, 2)
        }

        if (accesibilityEnabled && touchExplorationEnabled) {
            binding.fromEditText.setOnClickListener(fromOnClickListener)
            binding.toEditText.setOnClickListener(toOnClickListener)
            binding.dateSettingsText.setOnClickListener(datePickerOnClickListener)
        } else {
            binding.fromEditTextFrame.setOnClickListener(fromOnClickListener)
            binding.toEditTextFrame.setOnClickListener(toOnClickListener)
            binding.dateSettingsFrame.setOnClickListener(datePickerOnClickListener)
        }

        binding.findJourney.setOnClickListener {
            // Logs the current criteria and the date text as displayed before the search starts.
            Tracker.tracker.searchJourneys(
                requireContext(),
                viewModel.viewState.searchCriteria,
                binding.dateSettingsText.text.toString()
            )
            viewModel.searchJourneys()
        }

        binding.fromButton.setOnClickListener {
            // These buttons tell the view model which journey part, origin or destination, to set.
            viewModel.setResultPart(JourneyPart.Origin)
        }

        binding.toButton.setOnClickListener {
            viewModel.setResultPart(JourneyPart.Destination)
        }

        binding.gpsEnableButton.setOnClickListener {
            locationRepository.requestPermission(getBaseActivity())
        }

        uiPresenter.invoke(binding, baseActivity.filters)
    }

    override fun bindVm() {
        // Each state first updates the activity's filter state and redraws the filter view, then
        // the presenter renders the binding and overlay. flowWithLifecycle pauses collection while
        // the view is below STARTED.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            (getBaseActivity() as? JourneyPlannerActivity)?.updateFilterState(it.searchCriteria)
            binding.filterView.invalidate()

            statePresenter.invoke(binding, it, searchOverlay)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.action.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            // Searching hides the search button and the from/to buttons and shows progress.
            // ApiError brings back only the search button, hides progress and shows the error.
            // Other actions are ignored.
            if (it is ViewAction.Searching) {
                binding.findJourney.isVisible = false
                binding.buttonLayout.isVisible = false

                binding.progressBar.isVisible = true
            } else if (it is ViewAction.ApiError) {
                binding.findJourney.isVisible = true
                binding.progressBar.isVisible = false

                it.error.showSnackbar(snackbar)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupMap(googleMap: GoogleMap) {
        // The search overlay is the only overlay set on the map here.
        mapFragment?.setOverlays(listOf(searchOverlay))

        // A long press with a location asks the view model to look up that point; a null location
        // is ignored.
        mapFragment?.setMapLongClick { _, location ->
            if (location != null) {
                viewModel.lookupPoint(location)
            }
        }

        mapFragment?.setMapClick { _, _ ->
            binding.buttonLayout.isVisible = false
        }

        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View {
                // A new content view is inflated on every call and placed in the default frame,
                // since getInfoWindow returns null.
                val binding = JourneyPlannerToFromInfoBinding.inflate(layoutInflater)
                binding.label.text = marker.title

                // Side effect: opening a marker shows the from/to buttons only when that marker
                // has a tag.
                this@SearchFragment.binding.buttonLayout.isVisible = marker.tag != null

                return binding.root
            }

            override fun getInfoWindow(marker: Marker): View? = null
        })

        googleMap.setOnMyLocationButtonClickListener {
            locationRepository.getLastLocation { location ->
                mapFragment?.map()?.zoomTo(location, 17f)
            }

            // Returning true consumes the click, so only the zoom above moves the camera.
            true
        }
    }

    private fun checkStatus() {
        // The banner is hidden first, then shown again only for the four states below that need
        // user action.
        binding.gpsContainer.isVisible = false
        when (val status = locationRepository.status) {
            is LocationRepository.Result.DisabledListening -> {
                // Starts listening, then turns on the my-location layer once a last location
                // arrives.
                locationRepository.listen()
                locationRepository.getLastLocation { mapFragment?.setMyLocationEnabled(true) }
            }
            is LocationRepository.Result.Ignored,
            is LocationRepository.Result.PermissionRequired,
            is LocationRepository.Result.DeniedPermission,
            is LocationRepository.Result.DisabledAdapter -> {
                binding.gpsContainer.isVisible = true
            }
            is LocationRepository.Result.LocationUpdate -> {
            }
            else -> {
                // Any other status queues an error snackbar.
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    R.string.gps_unknown_error,
                    style = SnackbarUtils.Style.Error
                )
            }
        }
    }

    private fun connectGpsListener() {
        locationJob?.cancel()

        // Collection is launched in this job's own scope, so cancelling locationJob also stops the
        // flow.
        locationJob = viewLifecycleOwner.lifecycleScope.launch {
            locationRepository.locationFlow(false).onEach { result ->
                when (result) {
                    is LocationRepository.Result.LocationUpdate -> {
                        // A fix sets the origin to the "my location" label only while no origin
                        // exists, so a chosen origin is never overwritten.
                        if (viewModel.viewState.searchCriteria.origin == null) {
                            viewModel.setOrigin(result.location.asLatLng(), str(R.string.common_my_location))
                        }
                    }
                    else -> {
                        // Ignore
                    }
                }
            }.launchIn(this)
        }

        // Runs right after the collector is launched, so the banner reflects the current status
        // immediately.
        checkStatus()
    }

    override fun onStop() {
        // Cancelled before super.onStop, so no location update reaches the view model while the
        // screen is stopped.
        locationJob?.cancel()
        super.onStop()
    }
}
