/*
 * Shows the user's favourited stops, saved journeys and lines, and routes its buttons to other
 * feature modules. The injector fills the injected fields through the favourites component, and
 * bindUi then sets the click handlers, the delete callback and the widget prompt. bindVm collects
 * the view model's state, hands each emission to the state presenter and then renders any error.
 * Whether the adapter is empty decides if the widget prompt shows and whether errors replace the
 * list or appear as a snackbar.
 */
package com.fensanix.features.favourites.ui.fragment

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.preference.PromptPreferences
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.explore.di.ExploreUiModule
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListStatePresenter
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListUiPresenter
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel
import com.fensanix.features.services.di.ServicesUiModule
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchTop
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentFavouritesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.notifications.di.NotificationUiModule
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

public class FavouritesFragment : BaseFragment() {

    @Inject
    internal lateinit var adapter: FavouritesAdapter

    @Inject
    internal lateinit var statePresenter: FavouritesListStatePresenter

    @Inject
    internal lateinit var uiPresenter: FavouritesListUiPresenter

    @Inject
    internal lateinit var viewModelFactory: FavouritesViewModel.Factory

    @Inject
    lateinit var promptsPreferences: PromptPreferences
    @Inject
    internal lateinit var notificationListPromptProvider: NotificationListPromptProvider

    /**
     * Created lazily by viewModels, so viewModelFactory must already be injected when viewModel is
     * first read.
     */
    private val viewModel: FavouritesViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * The getter returns a new lambda on each read, and each lambda injects this fragment through
     * the context's favourites component.
     */
    override val injector: (Context) -> Unit
        get() = {
            it.mooseComponent()
                .favouritesComponent()
                .inject(this)
        }

    override val binding: FragmentFavouritesBinding by ViewBindingPropertyDelegate(this, FragmentFavouritesBinding::inflate)

    /**
     * The getter rebuilds the map and reads binding on each access, so it works only while the
     * view exists; the recycler and empty view share one key and the root uses the other.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4096 to listOf(binding.recycler, binding.empty),
        257 to listOf(binding.root)
    )

    override fun bindUi(): Unit = with(binding) {
        uiPresenter(this, snackbar, adapter)

        // The stops button opens the Explore feature's root screen
        stops.setOnClickListener {
            // Each button takes the first registered module of its type; if none is registered,
            // the ?. chain leaves the click with no effect. Only this button uses launchTop; the
            // others use launch.
            framework().uiModules()
                .filterIsInstance<ExploreUiModule>()
                .firstOrNull()
                ?.createRootIntent(it.context)
                ?.launchTop(it.context)
        }

        // The timetables button opens the Services feature's root screen
        timetables.setOnClickListener {
            framework().uiModules()
                .filterIsInstance<ServicesUiModule>()
                .firstOrNull()
                ?.createRootIntent(it.context)
                ?.launch(it.context)
        }

        // The journeys button opens the journey planner feature's root screen
        journeys.setOnClickListener {
            framework().uiModules()
                .filterIsInstance<IJourneyPlannerUiModule>()
                .firstOrNull()
                ?.createRootIntent(it.context)
                ?.launch(it.context)
        }

        notificationPromptContainer.setActionClick {
            // Tracking runs before the module lookup, so the action is counted even when no
            // NotificationUiModule is registered.
            Tracker.tracker.promptActioned(it.context)

            framework().uiModules()
                .filterIsInstance<NotificationUiModule>()
                .firstOrNull()
                ?.createRootIntent(requireContext(), "travel_updates")
                ?.launch(requireContext())
        }

        // Each branch calls unfavourite and then maps to a string resource; any other type yields
        // -1, so nothing is unfavourited and no snackbar is queued.
        adapter.onDeleteListener = { _, dataSourceObject ->
            val message = when (dataSourceObject) {
                is Stop ->
                    viewModel.unfavourite(dataSourceObject).let {
                        R.string.fav_stop_deleted
                    }
                is SavedJourney ->
                    viewModel.unfavourite(dataSourceObject).let {
                        R.string.fav_journey_deleted
                    }
                is Line ->
                    viewModel.unfavourite(dataSourceObject).let {
                        R.string.fav_timetable_deleted
                    }
                else -> -1
            }

            if (message != -1) {
                SnackbarUtils.queueSnackbar(
                    snackbar,
                    str(message),
                    SnackbarUtils.Style.Success
                )
            }
        }

        // Reads the adapter's emptiness at bind time, before any state has been collected in
        // bindVm.
        setUpWidgetPrompt()
    }

    override fun bindVm() {
        // flowWithLifecycle pauses collection while the view lifecycle is below STARTED. Clearing
        // the error first means a state without an error removes an old one. Rendering the error
        // last lets it override the visibility the presenter set.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                binding.errorView.clearError()
                statePresenter(binding, adapter, state, notificationListPromptProvider)
                state.error?.let { renderError(it) }
            }.launchIn(lifecycleScope)
    }

    private fun setUpWidgetPrompt() {
        // Returns early when isReady() is false, leaving the prompt as it is.
        if (!isReady()) return
        val ctx = requireContext()

        // Do not display the widget prompt if the launcher supports pinning widgets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getSystemService may return null, so the pin check needs a manager.
            val manager = ctx.getSystemService(AppWidgetManager::class.java)
            if (manager != null && manager.isRequestPinAppWidgetSupported) {
                binding.widgetPromptContainer.isVisible = false
                return
            }
        }

        // The prompt shows only for an empty list while the preference allows it. Dismissing it
        // hides the container, records the choice and tracks the dismissal. Each run of this
        // branch tracks one showing.
        if (adapter.isEmpty() && promptsPreferences.shouldShowFavouritesWidgetPrompt) {
            binding.gotItButton.setOnClickListener {
                binding.widgetPromptContainer.isVisible = false
                promptsPreferences.favouritesWidgetPromptHidden()
                Tracker.tracker.dismissedFavouriteWidgetPrompt(it.context)
            }

            Tracker.tracker.showedFavouriteWidgetPrompt(ctx)
            binding.widgetPromptContainer.isVisible = true
        } else {
            binding.widgetPromptContainer.isVisible = false
        }
    }

    private fun renderError(error: ApiResponse.Error) {
        // With no items, the error view replaces the list, the empty view and the progress bar,
        // and its retry calls refresh. With items, the error goes to a snackbar, so the list stays
        // visible.
        if (adapter.isEmpty()) {
            binding.empty.isVisible = false
            binding.recycler.isVisible = false
            binding.progressBar.isVisible = false
            binding.errorView.setError(error) {
                viewModel.refresh()
            }
        } else {
            error.showSnackbar(snackbar)
        }
    }
}
