package com.fensanix.features.contactless.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.features.contactless.ui.adapter.TokenisedCardsListAdapter
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.showSnackbar
import com.fensanix.puffin.databinding.FragmentContactlessSourcesBinding

/**
 * Shows one state of the card list: the sign-in wall for a signed-out user, the spinner, the
 * cards, the "no card yet" view or the error. While a card is being added the add buttons are
 * disabled, so a second tokenisation can't start.
 */
internal class TokenisedCardListStatePresenter {

    operator fun invoke(
        activity: BaseActivity,
        binding: FragmentContactlessSourcesBinding,
        state: ContactlessViewModel.ViewState,
        adapter: TokenisedCardsListAdapter,
        viewModel: ContactlessViewModel
    ) {
        binding.errorView.clearError()
        binding.progressBar.isVisible = state.isLoading || state.isTokenising
        if (!state.isLoading) binding.refreshLayout.isRefreshing = false
        binding.addCard.isEnabled = !state.isTokenising
        binding.emptyAddCard.isEnabled = !state.isTokenising

        if (!state.isLoggedIn) {
            // Signed out: only the sign-in wall is shown; it brings the user back here.
            binding.extraStateView.isVisible = !state.isLoading
            binding.accountWallView.isVisible = true
            binding.accountWallView.setForwardIntent(activity.intent)
            binding.contentContainer.isVisible = false
            binding.emptyView.isVisible = false
            return
        }
        binding.extraStateView.isVisible = false
        binding.accountWallView.isVisible = false

        val error = state.error
        if (error != null) {
            if (state.tokenisedCards.isEmpty()) {
                binding.contentContainer.isVisible = false
                binding.emptyView.isVisible = false
                binding.errorView.setError(error.error) { viewModel.refreshTokenisedCards() }
            } else {
                error.error.showSnackbar(activity)
            }
        }

        adapter.items = state.tokenisedCards
        val empty = !state.isLoading && state.tokenisedCards.isEmpty()
        if (error == null || state.tokenisedCards.isNotEmpty()) {
            binding.emptyView.isVisible = empty
            binding.contentContainer.isVisible = !empty
        }
    }
}
