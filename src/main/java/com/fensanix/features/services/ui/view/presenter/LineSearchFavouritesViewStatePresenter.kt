package com.fensanix.features.services.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel
import com.fensanix.features.services.ui.viewmodel.LinesViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.FragmentLineSearchFavouritesBinding
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import javax.inject.Inject

/**
 * Shows the favourite lines of the line search screen: the list of favourites (the adapter adds
 * the travel-alerts prompt above them), the stand-alone travel-alerts prompt while there are no
 * favourites to carry it, the refresh spinner, and an error (a wall when nothing is shown, else
 * a snackbar offering a retry).
 */
class LineSearchFavouritesViewStatePresenter @Inject constructor(
    @Config private val features: Map<ConfigFeatureKey, Boolean>
) : (ServicesActivity, FragmentLineSearchFavouritesBinding, ServicesAdapter, LineSearchViewModel, LinesViewState, NotificationListPromptProvider) -> Unit {

    override fun invoke(
        activity: ServicesActivity,
        binding: FragmentLineSearchFavouritesBinding,
        adapter: ServicesAdapter,
        viewModel: LineSearchViewModel,
        state: LinesViewState,
        notificationListPromptProvider: NotificationListPromptProvider
    ) {
        binding.refreshLayout.isRefreshing = state.isLoading

        val favourites = state.favourites.orEmpty()
        val lastItemHashCode = adapter.itemHashCode
        adapter.setAdapterInfo(favourites, emptyList(), null)
        if (lastItemHashCode != adapter.itemHashCode) {
            adapter.notifyDataSetChanged()
        }

        binding.notificationPromptContainer.isVisible =
            features[ConfigFeatureKey.personalisedTravelAlerts] == true &&
                favourites.isEmpty() &&
                !state.isLoading &&
                notificationListPromptProvider.shouldShowPrompt()
        binding.notificationPromptContainer.secondaryActionClick = {
            notificationListPromptProvider.dismiss()
            binding.notificationPromptContainer.isVisible = false
        }

        binding.errorView.clearError()
        binding.recyclerView.isVisible = true
        state.error?.let { error ->
            if (favourites.isEmpty()) {
                binding.errorView.setError(error.error)
                binding.recyclerView.isVisible = false
            } else {
                error.error.showSnackbar(activity.snackbar) { viewModel.refresh() }
            }
        }
    }
}
