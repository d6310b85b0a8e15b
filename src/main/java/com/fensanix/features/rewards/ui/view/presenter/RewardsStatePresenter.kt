/*
 * Draws a RewardsViewModel ViewState onto the rewards screen as a function of five arguments. Each
 * call first clears the snackbar queue, the error view and the list and empty-view visibility. It
 * then shows the progress bar while loading. Once loading ends, it passes the rewards to the
 * adapter and shows either the list or the empty view. Errors appear as a snackbar when items
 * remain and as the full error view when none do, and both retry through refreshRewards.
 */
package com.fensanix.features.rewards.ui.view.presenter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.fensanix.events.databinding.ActivityWhatsOnRewardsBinding
import com.fensanix.features.common.adapter.WhatsOnAdapter
import com.fensanix.features.rewards.ui.viewmodel.RewardsViewModel
import com.fensanix.features.rewards.ui.viewmodel.ViewState
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.showSnackbar

class RewardsStatePresenter : Function5<RewardsViewModel, ActivityWhatsOnRewardsBinding, WhatsOnAdapter, ViewState, View, Unit> {
    override fun invoke(viewModel: RewardsViewModel, binding: ActivityWhatsOnRewardsBinding, adapter: WhatsOnAdapter, state: ViewState, snackbar: View) {

        // Everything is reset first, so a new state never keeps visibility or errors from the one
        // before.
        SnackbarUtils.clearQueue()
        binding.errorView.clearError()
        binding.rewards.visibility = GONE
        binding.emptyView.visibility = GONE
        binding.progressBar.visibility = if (state.isLoading) VISIBLE else GONE
        binding.refreshContainer.isRefreshing = state.isRefreshing

        // While loading, the adapter is not changed, and both the list and the empty view stay
        // hidden.
        if (!state.isLoading) {
            adapter.setItems(state.rewards)
            binding.rewards.visibility = if (adapter.itemCount > 0) VISIBLE else GONE
            binding.emptyView.visibility = if (adapter.itemCount == 0) VISIBLE else GONE

            if (state.error != null) {
                // For example, 3 rewards plus an error keeps the list and shows a snackbar. 0
                // rewards plus an error shows the error view instead.
                if (adapter.itemCount > 0) {
                    state.error.showSnackbar(snackbar) { viewModel.refreshRewards() }
                } else {
                    // This overrides the empty view that was shown just above.
                    binding.rewards.visibility = GONE
                    binding.emptyView.visibility = GONE
                    binding.errorView.setError(state.error) {
                        viewModel.refreshRewards()
                    }
                }
            }
        }
    }
}
