/*
 * Pushes a SearchViewState into the SearchAdapter. The term is always copied across. Non-null
 * results replace the adapter's items and turn feedback on. Null results leave the items alone,
 * unless the advert flag is set, in which case they are reassigned.
 */
package com.fensanix.features.search.ui.presenter

import com.fensanix.features.search.ui.adapter.SearchAdapter
import com.fensanix.features.search.ui.viewmodel.SearchViewState
import com.fensanix.moose.databinding.FragmentSearchBinding

/**
 * Presenter for the search results state.
 */
class SearchResultsStatePresenter : (FragmentSearchBinding, SearchAdapter, SearchViewState) -> Unit {

    override operator fun invoke(
        binding: FragmentSearchBinding,
        adapter: SearchAdapter,
        state: SearchViewState
    ) {
        adapter.apply {
            searchTerm = state.term
            // A blank query in SearchViewModel sends results = null, which lands in the else
            // branch.
            if (state.results != null) {
                showFeedback = true
                items = state.results
            } else {
                // Re-apply the current items so the advert is shown.
                if (showSearchAdvert) {
                    items = items
                }
            }
        }
    }
}
