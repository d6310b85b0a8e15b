/*
 * Draws a LinesViewState into the line selection dialog, choosing between favourites and the lines
 * returned for a query. Content views are reset, the adapter is filled, and then any error
 * overrides that layout as a full error view or a snackbar.
 */
package com.fensanix.features.explore.ui.view.presenter

import android.view.View
import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel
import com.fensanix.features.explore.ui.viewmodel.LinesViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.DialogFavouriteLinesBinding

class ApiLineSelectionDialogStatePresenter : LineDialogPresenter() {

    override fun invoke(
        viewModel: LineSelectionViewModel,
        binding: DialogFavouriteLinesBinding,
        state: LinesViewState,
        adapter: LineSelectionAdapter,
        snackbar: View,
    ) {
        binding.emptyView.visibility = View.GONE
        binding.noResults.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.searchProgress.visibility = if (state.isSearching) View.VISIBLE else View.GONE

        // While loading, only the progress bar shows, and the adapter and error view keep their
        // previous contents.
        if (state.isLoading) return

        val showFavourites = state.favourites.isEmpty()
        val isSearching = !state.query.isNullOrBlank() && state.lines != null
        // With favourites [A] and no query, hasResults is true. With no favourites, it depends on
        // lines being non-empty.
        val hasResults = if (showFavourites || isSearching) state.lines?.isNotEmpty() == true else true

        binding.emptyView.visibility =
            if (!isSearching && state.favourites.isEmpty()) View.VISIBLE else View.GONE
        // Nothing to list, so the adapter is emptied and the recycler and no-results text stay
        // hidden.
        if (state.favourites.isEmpty() && !hasResults && !isSearching) {
            adapter.clear()
        } else {
            // Search results take over from the favourites once a query is entered
            if (state.isSearching || !state.query.isNullOrBlank()) {
                adapter.setItems(state.lines.orEmpty(), state.query ?: "")
            } else {
                adapter.setItems(state.favourites, "")
            }
            binding.noResults.visibility = if (!hasResults) View.VISIBLE else View.GONE
            binding.recycler.visibility = if (hasResults) View.VISIBLE else View.GONE
            binding.recycler.scrollToPosition(0)
        }

        // An earlier error is cleared first, so it disappears once state.error is null.
        binding.errorView.clearError()
        state.error?.let { error ->
            if (adapter.itemCount == 0) {
                binding.errorView.setError(error.error)
                binding.noResults.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.recycler.visibility = View.GONE
            } else {
                error.error.showSnackbar(snackbar)
            }
        }

    }
}
