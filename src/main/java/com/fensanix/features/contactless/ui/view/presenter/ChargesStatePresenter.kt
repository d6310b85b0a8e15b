package com.fensanix.features.contactless.ui.view.presenter

import android.view.View
import androidx.core.view.isVisible
import com.fensanix.features.contactless.ui.adapter.ChargesListAdapter
import com.fensanix.features.contactless.ui.adapter.viewholder.ChargesHeaderViewHolder
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.util.showSnackbar
import com.fensanix.puffin.databinding.FragmentContactlessChargesBinding

/**
 * Shows one state of the open card on the charges screen: its header, fare caps and charges, the
 * empty view when the card has neither, or its error.
 */
internal class ChargesStatePresenter {

    operator fun invoke(
        binding: FragmentContactlessChargesBinding,
        viewModel: ContactlessViewModel,
        state: ContactlessViewModel.ViewState,
        adapter: ChargesListAdapter,
        snackbar: View
    ) {
        val single = state.single
        val loading = state.isLoading || single?.isLoading != false
        binding.progressBar.isVisible = loading && single?.charges.isNullOrEmpty()
        if (!loading) binding.refreshLayout.isRefreshing = false
        binding.errorView.clearError()

        if (single == null) {
            binding.recycler.isVisible = false
            binding.emptyView.isVisible = false
            return
        }

        val error = single.error
        if (error != null && single.charges.isEmpty()) {
            // Nothing loaded yet: the error takes the whole screen, with its retry.
            binding.recycler.isVisible = false
            binding.emptyView.isVisible = false
            binding.errorView.setError(error.error) { viewModel.refreshCharges() }
            return
        } else if (error != null) {
            // Charges already listed stay; the error (a failed next page) is only announced.
            error.error.showSnackbar(snackbar)
        }

        val source = single.selectedSource ?: return
        // The header shows the card the user opened; while it is not listed, its source stands in.
        val tokenisedCard = state.tokenisedCards.find { it.id == single.tokenisedCardId } ?: source

        if (!loading && single.charges.isEmpty() && single.fareCaps.isEmpty()) {
            binding.recycler.isVisible = false
            binding.emptyView.isVisible = true
            ChargesHeaderViewHolder(binding.emptyCardHeader.root).apply {
                parentIsView = true
                bind(tokenisedCard, source, single.fundingSources) { adapter.menuClick() }
            }
            return
        }

        binding.emptyView.isVisible = false
        binding.recycler.isVisible = true
        // The loading row at the end turns while the next page is on its way.
        adapter.isLoading = single.isPaginating
        adapter.setItems(tokenisedCard, source, single.charges, single.fareCaps, single.fundingSources)
    }
}
