/*
 * Displays search results for the search screen and returns the user's pick to the calling
 * activity. SearchViewModel is shared at activity scope and holds the search term and latest user
 * location. bindVm feeds location updates and view-model state into the adapter; the two
 * presenters draw the UI and apply each state. A result click writes extras into the activity's
 * own intent, sets the activity result and finishes the activity shortly after.
 */
package com.fensanix.features.search.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.search.api.Tracker
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.adapter.SearchAdapter
import com.fensanix.features.search.ui.presenter.SearchResultsStatePresenter
import com.fensanix.features.search.ui.presenter.SearchResultsUiPresenter
import com.fensanix.features.search.ui.viewmodel.SearchViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.asDistanceString
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.hideKeyboard
import com.fensanix.locales.str
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.util.asLatLng
import com.fensanix.mapping.ui.util.clamp
import com.fensanix.mapping.ui.util.latLng
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentSearchBinding
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.mooseComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchResultsFragment : BaseFragment() {

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var viewModelFactory: SearchViewModel.Factory

    override val binding: FragmentSearchBinding by ViewBindingPropertyDelegate(this, FragmentSearchBinding::inflate)
    override val injector: (Context) -> Unit = { context: Context ->
        context.mooseComponent().searchComponent().inject(this)
    }
    /**
     * Scoped to the activity, so every fragment of the same activity gets this one instance and
     * its search term.
     */
    private val viewModel: SearchViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this) }

    private val adapter = SearchAdapter()
    /**
     * Starts true and is replaced in bindArguments; bindUi copies it into the adapter's advert
     * flag.
     */
    private var showPlaces = true

    private val searchResultsUiPresenter = SearchResultsUiPresenter()
    private val searchResultsStatePresenter = SearchResultsStatePresenter()

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.searchResults))

    override fun bindArguments(args: Bundle) {
        super.bindArguments(args)
        // Falls back to true when the host activity is not a SearchActivity, so places stay shown.
        showPlaces = (baseActivity as? SearchActivity)?.showPlaces ?: true
    }

    override fun bindUi() {
        adapter.showSearchAdvert = showPlaces
        adapter.feedbackClick = {
            FeedbackUtils.openFeedbackForm(
                requireContext(),
                "SearchActivity",
                createDebugInfo(),
            )
        }
        // Reuses the activity's launch intent as the result intent, so the extras set here travel
        // back to the caller.
        adapter.resultClick = { isUserLocation, place, index ->
            binding.root.hideKeyboard()
            baseActivity.intent.let { intent ->
                if (isUserLocation) {
                    // The location sent back is the last clamped fix from bindVm and is null if no
                    // fix has arrived yet.
                    Tracker.tracker.performedSearch(requireContext(), viewModel.searchTerm, str(R.string.common_my_location), index)
                    intent.putExtra("result.title", str(R.string.common_my_location))
                    intent.putExtra("result.location", viewModel.userLocation)
                    intent.putExtra("result.user_location", true)
                } else if (place != null) {
                    Tracker.tracker.performedSearch(requireContext(), viewModel.searchTerm, place.commonName, index)
                    intent.putExtra("result.title", place.commonName)
                    // This extra is null when the place has no location.
                    intent.putExtra("result.location", place.location?.latLng)
                    intent.putExtra("search.result", place)
                    intent.putExtra("search.term", viewModel.searchTerm)
                }
                // When the click is neither the user location nor a place, the caller gets
                // RESULT_CANCELED and no new extras are added.
                requireActivity().setResult(if (isUserLocation || place != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
                // Finishing waits 250 ms after the keyboard is hidden; activity is read
                // null-safely because the fragment may be detached by then.
                binding.root.postDelayed(250) {
                    activity?.finish()
                }
            }
        }

        searchResultsUiPresenter(binding, adapter)
    }

    override fun bindVm() {
        // Collected only while resumed; any result that is not a LocationUpdate clears the stored
        // location to null.
        locationRepository.locationFlow(true).flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach { update ->
            viewModel.userLocation = update
                .let { it as? LocationRepository.Result.LocationUpdate }
                ?.location
                ?.asLatLng()
                ?.clamp()
            adapter.userLocation = viewModel.userLocation
        }.launchIn(lifecycleScope)

        // Uses flowWithLifecycle's default minimum state, STARTED, so states that arrive while
        // stopped are not applied until the fragment restarts.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            searchResultsStatePresenter(binding, adapter, state)
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Clears the adapter's location on every resume; the location flow, restarted at RESUMED,
        // sets it again on its next update.
        adapter.userLocation = null
    }

    override fun onDestroy() {
        super.onDestroy()
        MooseConstants.removeSearchAdvertHelper()
    }

    // region Debug info
    private fun createDebugInfo() = StringBuilder().apply {
        append("Search term: ${viewModel.searchTerm}")
        append("\n\n")

        if (adapter.isUserLocationSet) {
            append(str(R.string.common_my_location))
            append("\n")
        }

        adapter.items.forEach { place ->
            val distance = place.distance?.toFloatOrNull()?.asDistanceString() ?: "-"
            append(place.commonName).append(" (").append(place.localityName).append(") ").append(distance)
            append("\n")
        }
    }.toString()
    // endregion
}
