/*
 * Maps a LinesViewState onto the line search layout on every call. The progress indicators, the
 * adapter's content, the no-results panel and the error display are each set from the state, so
 * nothing is left over from an earlier state. The adapter gets favourites, results and the query
 * together and is only redrawn when its item hash changes. The error check reads adapter.itemCount
 * after that update, so it judges what the list now holds.
 */
package com.fensanix.features.services.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel
import com.fensanix.features.services.ui.viewmodel.LinesViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentLineSearchBinding
import javax.inject.Inject

/**
 * Shows the results of a line search: the matching lines (the favourites while no query is
 * typed), a progress bar while a search runs, a "no results" panel for a query that matched
 * nothing, and an error (a wall when nothing is shown, else a snackbar offering a retry).
 */
class LineSearchResultsViewStatePresenter @Inject constructor(
    @Config private val features: Map<ConfigFeatureKey, Boolean>
) : (ServicesActivity, FragmentLineSearchBinding, ServicesAdapter, LineSearchViewModel, LinesViewState) -> Unit {

    override fun invoke(
        activity: ServicesActivity,
        binding: FragmentLineSearchBinding,
        adapter: ServicesAdapter,
        viewModel: LineSearchViewModel,
        state: LinesViewState
    ) {
        binding.progressBar.isVisible = state.isLoading
        binding.searchProgress.isVisible = state.isSearching
        binding.progress.isVisible = state.isSearching
        // The pull-to-refresh spinner is always stopped; this screen shows loading through the
        // progress bars instead.
        binding.refreshLayout.isRefreshing = false

        val results = state.searchResults.orEmpty()
        // Comparing the hash before and after the update skips a full redraw and scroll reset when
        // a new state carries the same items.
        val lastItemHashCode = adapter.itemHashCode
        adapter.setAdapterInfo(state.favourites.orEmpty(), results, state.query)
        if (lastItemHashCode != adapter.itemHashCode) {
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(0)
        }

        // Take a non-blank query, a finished search, an empty but non-null result list and no
        // error: the panel shows and the list hides. A null searchResults (no answer yet) or any
        // error keeps the panel hidden.
        val noResults = !state.query.isNullOrBlank() && !state.isSearching && state.searchResults != null &&
            results.isEmpty() && state.error == null
        binding.noResults.isVisible = noResults
        binding.noResultsTitle.text = str(R.string.line_search_no_results_title)
        // Texts are set even while hidden; a null query is shown as empty.
        binding.noResultsBody.text = str(R.string.line_search_no_results_body, state.query.orEmpty())
        binding.recyclerView.isVisible = !noResults

        binding.errorView.clearError()
        state.error?.let { error ->
            if (adapter.itemCount == 0) {
                binding.errorView.setError(error.error)
                binding.recyclerView.isVisible = false
            } else {
                error.error.showSnackbar(activity.snackbar) { viewModel.refresh() }
            }
        }
    }
}
