/*
 * Renders one TopupsViewState onto the top-up list screen. Each call stores the state's category
 * in the shared ANALYTIC_TICKET_CATEGORY global, clears the error view and the snackbar queue, and
 * reports a top-up list view to the tracker. It then picks a loading, refreshing, empty or
 * populated layout. Outside loading and refreshing, it hands the lists to the adapter and then
 * handles an API error, which can end the screen.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.view.View
import android.widget.Toast
import com.fensanix.core.feature.ANALYTIC_TICKET_CATEGORY
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewError
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewState
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.getHumanString
import com.fensanix.framework.util.launch
import com.fensanix.puffin.databinding.FragmentListTopupsBinding
import javax.inject.Inject
import kotlin.jvm.functions.Function6

@FeatureScope
internal class TopupsListStatePresenter @Inject constructor() :
    Function6<FragmentListTopupsBinding, BaseActivity, TopupsViewState, TopupListAdapter, Boolean, Boolean, Unit> {

    /**
     * isRoot is copied to adapter.root and showRedeem is passed as isLocked; neither flag is used
     * anywhere else here.
     */
    override fun invoke(
        binding: FragmentListTopupsBinding,
        activity: BaseActivity,
        state: TopupsViewState,
        adapter: TopupListAdapter,
        isRoot: Boolean,
        showRedeem: Boolean
    ) {
        val context = binding.root.context

        // analytics
        ANALYTIC_TICKET_CATEGORY = state.category
        binding.errorView.clearError()

        // Clearing happens before the error branch below, so at most this call's error snackbar
        // can be queued from here.
        SnackbarUtils.clearQueue()
        Tracker.tracker.apply {
            // This runs on every call, including loading and refreshing states, with a null topups
            // list reported as empty.
            viewedTopupList(
                context,
                state.topups ?: emptyList(),
                ANALYTIC_TICKET_CATEGORY,
                ANALYTIC_TICKET_LIST.id,
                ANALYTIC_TICKET_LIST.listName
            )
        }

        // Loading returns early, so overlayProgress, emptyView and any viewError keep whatever the
        // previous call set.
        if (state.isLoading) {
            binding.recycler.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            return
        }

        // While refreshing, only the overlay changes; the list, empty view and error handling stay
        // as the last non-refreshing call left them.
        binding.overlayProgress.visibility = if (state.isRefreshing) View.VISIBLE else View.GONE
        if (!state.isRefreshing) {
            binding.recycler.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
            binding.emptyView.visibility = View.GONE

            // Favourites are not checked, so categories empty and topups null shows the empty view
            // even when favourites exist.
            if (state.categories.isNullOrEmpty() && state.topups.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
            } else {
                adapter.root = isRoot
                adapter.setTopups(
                    isLocked = showRedeem,
                    favourites = state.favourites ?: emptyList(),
                    topups = state.topups ?: emptyList(),
                    categories = state.categories ?: emptyList(),
                    coverage = state.coverage,
                    grouped = state.grouped,
                    operator = state.operator,
                    filters = state.filters
                )
            }
            when (val error = state.viewError) {
                is TopupsViewError.ApiError -> {
                    val details = error.error.getHumanString()

                    // The count comes from the recycler's adapter after setTopups above, so
                    // freshly set items count; a missing adapter counts as zero and gives the full
                    // error view.
                    if ((binding.recycler.adapter?.itemCount ?: 0) > 0) {
                        SnackbarUtils.queueSnackbar(
                            activity.snackbar,
                            details,
                            SnackbarUtils.Style.Error
                        )
                    } else {
                        binding.errorView.setError(error.error)
                        binding.recycler.visibility = View.GONE
                    }
                    // The 404 check runs after either error display, so a snackbar or error view
                    // is set up before the screen finishes.
                    if (error.error.code == 404) {
                        Toast.makeText(activity, details, Toast.LENGTH_LONG).show()
                        // The first ITicketsUiModule among the framework modules supplies the
                        // intent; if there is none, nothing is launched but the activity still
                        // finishes.
                        framework().uiModules()
                            .mapNotNull { module -> module as? ITicketsUiModule }
                            .firstOrNull()
                            ?.let { ticketsUiModule -> ticketsUiModule.createTicketingIntent(activity) }
                            ?.launch(activity)
                        activity.finish()
                    }
                }
                else -> {}
            }
        }
    }
}
