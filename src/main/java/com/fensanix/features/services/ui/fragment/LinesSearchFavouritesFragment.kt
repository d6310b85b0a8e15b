/*
 * Shows a services screen of favourite lines with a search entry card, a notification prompt and a
 * pull-to-refresh list. bindUi wires the injected adapter and click handlers; the error retry and
 * the pull-to-refresh both call the view model's refresh. bindVm collects the fragment-scoped view
 * model's state while the view is resumed and hands each emission to the state presenter with the
 * binding, adapter and prompt provider. When the disruptions feature flag is on, it also renders
 * urgent alerts from the activity-shared view model.
 */
package com.fensanix.features.services.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.view.presenter.LineSearchFavouritesViewStatePresenter
import com.fensanix.features.services.ui.view.presenter.LineSearchFavouritesViewUiPresenter
import com.fensanix.features.services.ui.view.presenter.UrgentAlertBannerPresenter
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel
import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentLineSearchFavouritesBinding
import com.fensanix.moose.di.mooseComponent
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.notifications.di.NotificationUiModule
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LinesSearchFavouritesFragment : BaseFragment() {

  @Inject
  internal lateinit var viewModelFactory: LineSearchViewModel.Factory

  @Inject
  internal lateinit var adapter: ServicesAdapter

  @Inject
  internal lateinit var statePresenter: LineSearchFavouritesViewStatePresenter

  @Inject
  internal lateinit var notificationListPromptProvider: NotificationListPromptProvider

  override val binding: FragmentLineSearchFavouritesBinding by ViewBindingPropertyDelegate(this, FragmentLineSearchFavouritesBinding::inflate)
  override val injector: (Context) -> Unit = { mooseComponent(it).servicesComponent().inject(this) }

  /**
   * Created lazily on first access, so viewModelFactory must already be injected by then; scoped
   * to this fragment and passed its arguments.
   */
  private val viewModel: LineSearchViewModel by viewModels {
    StateViewModelFactory(viewModelFactory, this, arguments)
  }

  /**
   * Shared with the host activity and any of its other fragments, so urgent alerts come from one
   * source.
   */
  private val activityViewModel: ServicesActivityViewModel by activityViewModels()

  private val disruptionPresenter = UrgentAlertBannerPresenter()

  private val uiPresenter = LineSearchFavouritesViewUiPresenter()

  /**
   * The getter rebuilds the map from the current binding on each read, so it is only valid while
   * the view exists.
   */
  override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4353 to listOf(binding.recyclerView))

  override fun bindUi() {
    uiPresenter.invoke(binding, snackbar, adapter)

    binding.notificationPromptContainer.setActionClick {
      Tracker.tracker.promptActioned(it.context)
      // If no NotificationUiModule is registered, the safe-call chain ends quietly and nothing is
      // launched.
      framework().uiModules().filterIsInstance<NotificationUiModule>()
          .firstOrNull()
          ?.createRootIntent(requireContext(), "travel_updates")
          ?.launch(requireContext())
    }

    binding.searchInputCard.setOnClickListener {
      findNavController().navigate(R.id.action_linesSearchFavouritesFragment_to_lineSearchResultsFragment)
    }

    binding.errorView.setAction { viewModel.refresh() }

    binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
  }

  override fun bindVm() {
    (requireActivity() as? ServicesActivity)?.isRoot = true
    // Collection pauses below RESUMED and ends with the view lifecycle, so the presenter only
    // touches a live binding.
    viewModel.state
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
        .onEach { statePresenter.invoke(requireActivity() as ServicesActivity, binding, adapter, viewModel, it, notificationListPromptProvider) }
        .launchIn(viewLifecycleOwner.lifecycleScope)

    // Comparing with true treats a null flag the same as false, skipping alert collection.
    if (configComponent(this).features().get(ConfigFeatureKey.passengerDisruptions) == true) {
      activityViewModel.urgentAlertsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
          .onEach { disruptionPresenter.invoke(getBaseActivity(), it, true) }
          .launchIn(viewLifecycleOwner.lifecycleScope)
    }
  }

  override var pageTitle: String = str(R.string.timetables_title)
}
