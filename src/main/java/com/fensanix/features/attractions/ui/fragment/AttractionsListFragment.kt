/*
 * Shows the attractions list from an EventsViewModel shared with the host activity, using injected
 * adapter, presenters and location repository. After injection, bindUi hands the binding, adapter
 * and view model to the UI presenter, and bindVm starts four flows. Each flow is collected only
 * while the fragment is resumed, in the view lifecycle scope. Location updates, the filter term
 * and selected categories feed the adapter. State emissions decide whether the refresh indicator,
 * progress bar, error view, empty view, category bar or list is shown.
 */
package com.fensanix.features.attractions.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.events.databinding.FragmentWhatsOnAttractionsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.ui.view.presenter.AttractionsCategoriesFilterPresenter
import com.fensanix.features.attractions.ui.view.presenter.AttractionsListUiPresenter
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.mapping.api.repository.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttractionsListFragment : BaseFragment() {

    override val injector: (c: Context) -> Unit = {
        it.eventsComponent().attractionsComponent().inject(this)
    }

    @Inject
    internal lateinit var adapter: WhatsOnAdapter

    @Inject
    internal lateinit var categoriesPresenter: AttractionsCategoriesFilterPresenter

    @Inject
    internal lateinit var uiPresenter: AttractionsListUiPresenter

    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var viewModelFactory: EventsViewModel.Factory

    /**
     * Scoped to the activity, so this fragment shares filter, category and state flows with other
     * fragments of the same activity.
     */
    private val viewModel by activityViewModels<EventsViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding: FragmentWhatsOnAttractionsBinding by ViewBindingPropertyDelegate(
        this,
        FragmentWhatsOnAttractionsBinding::inflate
    )

    /**
     * A getter, so the map and the binding lookups are rebuilt on each read rather than cached.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        257 to listOf(
            binding.categoriesContainer,
        ),
        4353 to listOf(binding.attractions)
    )

    override fun bindUi() {
        uiPresenter(binding, adapter, viewModel)
    }

    override fun bindVm() {

        // Only LocationUpdate results reach the adapter; any other Result leaves the last known
        // userLocation in place.
        locationRepository.locationFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                if (it is LocationRepository.Result.LocationUpdate)
                    adapter.userLocation = it.location
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.filterTerm
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                adapter.setFilter(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Keeps the adapter's category filter and the category chips' selected state in step from
        // one emission.
        viewModel.selectedCategories
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                adapter.setCategories(it)
                categoriesPresenter.updateSelectedState(binding, it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                binding.refreshContainer.isRefreshing = it.attractionsRefreshing

                binding.progressBar.isVisible = it.isLoading

                // Stops once the indicators are updated, so the list and error view are not
                // changed while any load or refresh is still running.
                if (it.isLoading || it.eventsRefreshing || it.attractionsRefreshing) return@onEach

                // An error replaces the list only when nothing is listed or an error is already
                // showing. Example: a refresh fails while 5 items are listed, so the items stay
                // and the error is not shown.
                if (it.error?.error != null && (adapter.itemCount == 0 || binding.errorView.isVisible)
                ) {
                    binding.errorView.setError(it.error.error) { viewModel.refreshEvents() }
                    binding.progressBar.isVisible = false
                    binding.attractions.isVisible = false
                    return@onEach
                }

                // A null attractions value leaves the list, error and empty views as they were.
                if (it.attractions != null) {
                    binding.errorView.clearError()
                    adapter.setItems(
                        it.attractions
                    )
                    // Passes the selected categories as read synchronously from the view model at
                    // this moment, not from the category flow above.
                    categoriesPresenter(
                        binding,
                        viewModel,
                        adapter,
                        it.attractionCategories,
                        viewModel.selectedCategories.value
                    )
                    // Emptiness is judged by the adapter's count right after setItems, not by the
                    // size of it.attractions.
                    if (adapter.itemCount == 0) {
                        binding.attractions.isVisible = false
                        binding.categoriesContainer.isVisible = false
                        binding.emptyView.isVisible = true
                    } else {
                        binding.attractions.isVisible = true
                        // The category bar shows only when the list has items and at least one
                        // category exists.
                        binding.categoriesContainer.isVisible =
                            !it.attractionCategories.isNullOrEmpty()
                        binding.emptyView.isVisible = false
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
