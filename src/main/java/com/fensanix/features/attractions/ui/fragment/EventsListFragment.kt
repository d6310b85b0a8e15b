/*
 * Shows the events list by connecting an injected adapter, a location source and an
 * activity-scoped view model to the fragment's view. bindUi hands the binding, adapter and view
 * model to a UI presenter once. bindVm starts three flow collections in the view lifecycle scope:
 * location updates, the filter term and the screen state. The adapter is the shared target,
 * receiving the user location and filter while the state presenter redraws it.
 */
package com.fensanix.features.attractions.ui.fragment

import android.content.Context
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.events.databinding.FragmentWhatsOnEventsBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.features.attractions.ui.view.presenter.EventsListUiPresenter
import com.fensanix.features.attractions.ui.view.presenter.EventsListViewPresenter
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.mapping.api.repository.LocationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventsListFragment : BaseFragment() {

    @Inject internal lateinit var adapter: WhatsOnAdapter
    @Inject internal lateinit var locationRepository: LocationRepository
    @Inject internal lateinit var viewModelFactory: EventsViewModel.Factory

    override val injector: (Context) -> Unit = { context ->
        context
            .eventsComponent()
            .attractionsComponent()
            .inject(this)
    }

    /**
     * activityViewModels scopes the view model to the host activity, so its state survives this
     * fragment's view being recreated.
     */
    private val viewModel: EventsViewModel by activityViewModels(
        factoryProducer = { StateViewModelFactory(viewModelFactory, this) }
    )
    override val binding: FragmentWhatsOnEventsBinding by ViewBindingPropertyDelegate(this, FragmentWhatsOnEventsBinding::inflate)

    /**
     * Presenters are created with the fragment and get the current binding on each call rather
     * than holding one.
     */
    private val presenter = EventsListViewPresenter()
    private val uiPresenter = EventsListUiPresenter()

    override fun bindUi() {
        uiPresenter(binding, adapter, viewModel)
    }

    override fun bindVm() {
        // Collection runs only while RESUMED, so location updates stop whenever the fragment is
        // paused.
        locationRepository.locationFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                // Other result kinds are ignored, so the adapter keeps the last known location.
                if (it is LocationRepository.Result.LocationUpdate) {
                    adapter.setUserLocation(it.location)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Filtering happens in the adapter; the view model only supplies the term.
        viewModel.filterTerm
            .flowWithLifecycle(lifecycle)
            .onEach { term -> adapter.setFilter(term) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state -> presenter(binding, state, adapter) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Inset type mask mapped to the views that receive inset padding
    override val insetPaddingViews: Map<Int, List<View>> get() =
        mapOf(4353 to listOf(binding.events))
}
