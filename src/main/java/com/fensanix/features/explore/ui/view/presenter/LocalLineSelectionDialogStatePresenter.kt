/*
 * Draws a LinesViewState into the line selection dialog using only the lines list. Views are reset
 * and the adapter is refreshed unless a search is running. Errors then take over, with retry
 * actions that reload or repeat the search.
 */
package com.fensanix.features.explore.ui.view.presenter

import android.view.View
import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel
import com.fensanix.features.explore.ui.viewmodel.LinesViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.DialogFavouriteLinesBinding

class LocalLineSelectionDialogStatePresenter : LineDialogPresenter() {

    override fun invoke(
        viewModel: LineSelectionViewModel,
        binding: DialogFavouriteLinesBinding,
        state: LinesViewState,
        adapter: LineSelectionAdapter,
        snackbar: View
    ) {
        binding.emptyView.visibility = View.GONE
        binding.noResults.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.searchProgress.visibility = if (state.isSearching) View.VISIBLE else View.GONE

        if (state.isLoading) return

        // This is false only for a non-blank query whose loaded lines are empty. Query "x" with []
        // gives no results, while null lines still count as results.
        val hasResults = !(!state.query.isNullOrBlank() && state.lines?.isEmpty() == true)

        // During a search, the adapter keeps its previous items while the search progress shows.
        if (!state.isSearching) {
            adapter.setItems(state.lines ?: emptyList(), state.query ?: "")
        }
        binding.noResults.visibility = if (!hasResults) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (hasResults) View.VISIBLE else View.GONE
        binding.recycler.scrollToPosition(0)

        binding.errorView.clearError()
        // The full error view is used only when nothing is listed. Otherwise a snackbar appears
        // whose action reruns the current query.
        state.error?.let { error ->
            if (adapter.itemCount == 0) {
                binding.errorView.setError(error.error) { viewModel.initialise() }
                binding.noResults.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.recycler.visibility = View.GONE
            } else {
                error.error.showSnackbar(snackbar) {
                    viewModel.search(state.query ?: "")
                }
            }
        }

    }
}
