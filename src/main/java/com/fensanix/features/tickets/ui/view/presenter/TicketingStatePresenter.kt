/*
 * Draws a TicketingViewState onto the tickets screen. While loading it shows a full progress
 * spinner. Otherwise it shows an error view or snackbar, and puts either the top-ups list or the
 * user's ticket list in the fragment holder. Each call first clears queued snackbars and any shown
 * error, so every state is drawn from scratch instead of being layered on the previous one.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewState
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.showSnackbar
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTicketsBinding
import javax.inject.Inject

@FeatureScope
class TicketingStatePresenter @Inject constructor() : (FragmentManager, ActivityTicketsBinding, View, TicketingViewState) -> Unit {

    override fun invoke(
            fragmentManager: FragmentManager,
            binding: ActivityTicketsBinding,
            snackbar: View,
            state: TicketingViewState
    ) {
        dispatch(
                snackbar,
                fragmentManager,
                binding,
                state
        )
    }

    private fun dispatch(
            snackbar: View,
            fragmentManager: FragmentManager,
            binding: ActivityTicketsBinding,
            state: TicketingViewState
    ) {
        // Clearing first means a snackbar or error from an earlier state never lingers when the
        // new state has none.
        SnackbarUtils.clearQueue()
        binding.errorView.clearError()
        if (state.isLoading) {
            binding.fragmentHolder.isVisible = false
            binding.refreshLayout.isEnabled = false
            binding.progress.isVisible = true
        } else {
            binding.refreshLayout.isEnabled = true
            binding.refreshLayout.isRefreshing = state.isRefreshing
            binding.progress.isVisible = false
            // Content is rebuilt only after a refresh or redemption has finished, unless
            // invalidateDataset forces it. For example, isRefreshing true with invalidateDataset
            // false leaves the current fragment untouched while the refresh spinner runs.
            if ((!state.isRefreshing && !state.isRedeeming) || state.invalidateDataset) {
                if (state.viewError is TicketingViewError.ApiError) {
                    // An API error with no tickets replaces the content with the error view. If
                    // tickets are already present, the error appears only as a snackbar over the
                    // list.
                    if (state.tickets.isNullOrEmpty()) {
                        binding.errorView.setError(state.viewError.error)
                        binding.fragmentHolder.isVisible = false
                    } else {
                        state.viewError.error.showSnackbar(snackbar)
                    }
                }
                // With no tickets the holder shows the top-ups list; a TopupsListFragment already
                // in place is refreshed instead of replaced.
                if (state.tickets.isNullOrEmpty()) {
                    fragmentManager.findFragmentById(R.id.fragment_holder).let { existing ->
                        if (existing is TopupsListFragment) {
                            existing.refresh()
                        } else {
                            fragmentManager.commit {
                                replace(R.id.fragment_holder, TopupsListFragment::class.java, null)
                            }
                        }
                    }
                } else {
                    fragmentManager.findFragmentById(R.id.fragment_holder).let { existing ->
                        if (existing !is UserTicketListFragment) {
                            binding.fragmentHolder.isVisible = false
                            // The holder is hidden, and commitNow swaps synchronously even after
                            // state is saved, so the ticket list is in place before the holder is
                            // shown again below.
                            fragmentManager.commitNow(allowStateLoss = true) {
                                replace(R.id.fragment_holder, UserTicketListFragment::class.java, null)
                            }
                        }
                    }
                }
                binding.fragmentHolder.apply {
                    // The holder is shown again in every case except the error-view one. Posting
                    // defers the change to a later pass of the main thread's message queue.
                    if (state.viewError !is TicketingViewError.ApiError || !state.tickets.isNullOrEmpty()) {
                        post { isVisible = true }
                    }
                }
            }
        }
    }
}
