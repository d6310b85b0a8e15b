/*
 * Applies a SearchViewState to the search screen by toggling the progress bar, the no-results
 * message and the result list, then passing results and recents to SearchAdapter. It is a function
 * object invoked with the binding, the adapter and the state.
 */
package com.fensanix.features.omni_search.ui.presenter

import android.view.View
import com.fensanix.features.omni_search.databinding.FragmentOmniSearchBinding
import com.fensanix.features.omni_search.ui.adapter.SearchAdapter
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewState

class SearchResultsStatePresenter : (
    FragmentOmniSearchBinding, SearchAdapter, SearchViewState
) -> Unit {

    override operator fun invoke(
        binding: FragmentOmniSearchBinding,
        adapter: SearchAdapter,
        state: SearchViewState
    ) {
        // Passes recents to the adapter in the reverse of their order in state.
        val recentSearches = state.recents.reversed()
        // This local means a term has been entered, unlike state.isSearching, which drives the
        // progress bar.
        val isSearching = state.term.isNotEmpty()

        binding.searchProgress.visibility = when (state.isSearching) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // While loading, the message, the list and the adapter keep their previous contents.
        if (state.isSearching) {
            return
        }

        // Only show the empty state once a term has been entered
        binding.noResults.visibility = when (state.results.isNullOrEmpty() && isSearching) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // The list is shown exactly when the message is hidden, so a blank term with no results
        // still shows the list.
        binding.searchResults.visibility = when (binding.noResults.visibility == View.VISIBLE) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        adapter.showFeedback = isSearching
        // Null results are passed on as an empty list.
        adapter.setResults(state.results ?: emptyList(), recentSearches, isSearching)
    }

}
