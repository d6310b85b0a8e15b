/*
 * Lists search results or recent searches and returns the chosen place or location to the host
 * activity, or opens the timetable or attraction screen for a selected line or attraction. bindUi
 * sets the permission callback and the adapter's click handlers. bindVm collects location updates
 * until the first fix, then renders each SearchViewState from the shared view model through
 * SearchResultsStatePresenter. The adapter holds the user location and the two permission flags,
 * which the click handlers, createDebugInfo and the presenters all read. The view model is scoped
 * to the activity, so the host activity and this fragment share one search term and recent list.
 */
package com.fensanix.features.omni_search.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.core.feature.IAttractionsUiModule
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.api.Tracker
import com.fensanix.features.omni_search.databinding.FragmentOmniSearchBinding
import com.fensanix.features.omni_search.di.searchComponent
import com.fensanix.features.omni_search.ui.activity.SearchActivity
import com.fensanix.features.omni_search.ui.adapter.SearchAdapter
import com.fensanix.features.omni_search.ui.presenter.SearchResultsStatePresenter
import com.fensanix.features.omni_search.ui.presenter.SearchResultsUiPresenter
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewModel
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewState
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.util.GpsUtils
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.mapping.ui.util.toLocation
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchResultsFragment : BaseFragment() {

    override val binding: FragmentOmniSearchBinding by ViewBindingPropertyDelegate(this, FragmentOmniSearchBinding::inflate)

    /**
     * Filled by the injector lambda, which must run before bindUi or bindVm touch the adapter.
     */
    @Inject
    internal lateinit var adapter: SearchAdapter

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    override val injector: ((Context) -> Unit) = { ctx ->
        searchComponent().inject(this)
    }

    /**
     * Created lazily with the injected factory, this fragment and the host activity's intent
     * extras, so it can only be read after injection.
     */
    private val viewModel: SearchViewModel by activityViewModels {
        StateViewModelFactory(
            viewModelFactory,
            this,
            requireActivity().intent.extras
        )
    }

    private val searchResultsUiPresenter = SearchResultsUiPresenter()
    private val searchResultsStatePresenter = SearchResultsStatePresenter()

    /**
     * Starts as an empty Job so the cancel call in the LocationUpdate branch always has a target;
     * bindVm replaces it with the real collection job.
     */
    private var locationJob: Job = Job()

    /**
     * Applies the inset padding to both the result list and the empty-results view, so either one
     * clears the system bars.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() =
        mapOf(4096 to listOf(binding.searchResults, binding.noResults))

    override fun onDestroy() {
        // Saves the current term as a recent search even when the user leaves without tapping a
        // result.
        viewModel.recordRecent(viewModel.searchTerm)
        super.onDestroy()
    }

    override fun bindUi() {
        // Even when the grant is reported, the repository's own permission check decides. If it
        // fails, the adapter shows the denied state. Otherwise the last location arrives
        // asynchronously and turns on the permission flag. A refusal opens a dialog that links to
        // the device settings.
        getBaseActivity().setPermissionCallback { granted ->
            if (granted) {
                if (!viewModel.locationRepository.permissionResult()) {
                    adapter.hasDeniedPermission = true
                } else {
                    viewModel.locationRepository.getLastLocation {
                        adapter.userLocation = it
                        adapter.hasLocationPermission = true
                    }
                }
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.dialog_notification_alert_permission)
                    .setPositiveButton(R.string.common_got_to_device_settings) { _, _ ->
                        GpsUtils.openSettings(requireContext())
                    }
                    .setNegativeButton(R.string.generic_cancel, null)
                    .show()
            }
        }

        adapter.clearRecentClick = {
            viewModel.clearRecents()
        }

        adapter.locationPermissionClick = {
            viewModel.locationRepository.requestPermission(getBaseActivity())
        }

        adapter.feedbackClick = {
            FeedbackUtils.openFeedbackForm(
                requireContext(),
                "SearchActivity",
                createDebugInfo()
            )
        }

        // Handles a result by its runtime type and records the term as recent first. Places and
        // "my location" are written into the host activity's own intent and returned with
        // RESULT_OK. Lines and attractions open another module's screen and keep search open. A
        // String is submitted as a new query.
        adapter.resultClick = { searchResult, index ->
            viewModel.recordRecent(viewModel.searchTerm)
            val intent: Intent = getBaseActivity().intent
            when (searchResult) {
                is SearchPlace -> {
                    Tracker.tracker.performedSearch(
                        requireContext(),
                        viewModel.searchTerm,
                        searchResult.commonName,
                        index
                    )
                    // The caller reads these keys: title and location for every returned result,
                    // plus the full place and the term for places.
                    intent.putExtra("result.title", searchResult.commonName)
                    intent.putExtra("result.location", searchResult.location?.latLng)
                    intent.putExtra("search.result", searchResult as Parcelable)
                    intent.putExtra("search.term", viewModel.searchTerm)
                    getBaseActivity().setResult(Activity.RESULT_OK, intent)
                    getBaseActivity().finish()
                }
                is LatLng -> {
                    Tracker.tracker.performedSearch(
                        requireContext(),
                        viewModel.searchTerm,
                        str(R.string.common_my_location),
                        index
                    )
                    intent.putExtra("result.title", str(R.string.common_my_location))
                    // For the user's own position the LatLng itself is the location, and
                    // result.user_location lets the caller tell it apart from a picked place.
                    intent.putExtra("result.location", searchResult as Parcelable)
                    intent.putExtra("result.user_location", true)
                    getBaseActivity().setResult(Activity.RESULT_OK, intent)
                    getBaseActivity().finish()
                }
                is Line -> {
                    // Nothing happens if the line has no timetable href or no timetables module is
                    // registered.
                    searchResult.links.timetable?.href?.let { timetableUrl ->
                        framework()
                            .uiModules()
                            .filterIsInstance<ITimetablesUiModule>()
                            .firstOrNull()
                            ?.createTimetableIntent(requireContext(), timetableUrl, searchResult.id)
                            ?.launch(requireContext())

                    }
                }
                is Attraction -> {
                    // Passes the adapter's current user location, which may still be unset, along
                    // with the attraction.
                    framework()
                        .uiModules()
                        .filterIsInstance<IAttractionsUiModule>()
                        .firstOrNull()
                        ?.createEventsDetailsIntent(
                            requireContext(),
                            searchResult,
                            adapter.userLocation.toLocation()
                        )
                        ?.launch(requireContext())
                }
                is String -> {
                    (requireActivity() as? SearchActivity)?.menu?.setQuery(searchResult, true)
                }
            }
        }

        // Opens the same feedback form as the adapter's feedback row, with the same debug text.
        binding.promptButton.setOnClickListener {
            FeedbackUtils.openFeedbackForm(
                requireContext(),
                "SearchActivity",
                createDebugInfo()
            )
        }

        // Runs after every callback is assigned, so the presenter binds an adapter that is already
        // fully wired.
        searchResultsUiPresenter.invoke(binding, adapter)
    }

    override fun bindVm() {
        /* Obtain location */

        locationJob = lifecycleScope.launch {
            // Tied to the fragment lifecycle, not the view lifecycle. It is collected inside
            // locationJob, so cancelling that job ends the collection.
            viewModel.locationRepository.locationFlow(false)
                .flowWithLifecycle(lifecycle)
                .onEach { result ->
                    when (result) {
                        LocationRepository.Result.PermissionRequired -> {
                            // The PermissionOffOpenSettings state counts as a hard denial. Any
                            // other state resets both flags so the header offers the permission
                            // prompt again.
                            if (GpsUtils.getGpsState(requireContext()) == GpsUtils.GpsState.PermissionOffOpenSettings) {
                                adapter.hasDeniedPermission = true
                            } else {
                                adapter.hasLocationPermission = false
                                adapter.hasDeniedPermission = false
                            }
                        }
                        LocationRepository.Result.DisabledListening -> {
                            // Uses the cached fix when there is one. Live listening starts only
                            // when the cache is empty, and the adapter holds a null location until
                            // a LocationUpdate arrives.
                            val lastLocation = viewModel.locationRepository.getLastLocation()?.location?.asLatLng()
                            if (lastLocation == null) {
                                viewModel.locationRepository.listen()
                            }
                            adapter.hasLocationPermission = true
                            adapter.hasDeniedPermission = false
                            adapter.userLocation = lastLocation
                        }
                        is LocationRepository.Result.LocationUpdate -> {
                            adapter.hasDeniedPermission = false
                            adapter.hasLocationPermission = true
                            adapter.userLocation = result.location.asLatLng()
                            // Only the first fix matters. The repository is closed and the job is
                            // cancelled, so later updates never reach the adapter.
                            viewModel.locationRepository.close()
                            locationJob.cancel()
                        }
                        // Other results leave the header as it is.
                        else -> Unit
                    }
                }
                .launchIn(this)
        }

        /* Display results or recent search list */

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state: SearchViewState ->
                searchResultsStatePresenter.invoke(binding, adapter, state)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Builds the text for the feedback form: the term, a blank line, "my location" if the adapter
     * has one, then one line per place item.
     */
    private fun createDebugInfo() = buildString {
        append("Search term: ${viewModel.searchTerm}\n\n")
        if (adapter.isUserLocationSet) {
            append(str(R.string.common_my_location))
            append("\n")
        }
        adapter.items.filterIsInstance<SearchAdapter.ItemWrapper.PlaceItem>().forEach {
            // A missing or non-numeric distance string, such as null or "abc", makes toFloatOrNull
            // return null, so "-" is printed.
            val distanceInMetres = it.data.distance?.toFloatOrNull()?.asDistanceString() ?: "-"
            append("${it.data.commonName} (${it.data.localityName}) $distanceInMetres")
            append("\n")
        }
    }
}
