package com.fensanix.features.contactless.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.contactless.ui.adapter.TokenisedCardsListAdapter
import com.fensanix.puffin.databinding.FragmentContactlessSourcesBinding

/**
 * Sets up the card list screen once per view: the list with its adapter, and every state view
 * hidden but the spinner until the first state arrives.
 */
internal class TokenisedCardListUiPresenter {

    operator fun invoke(binding: FragmentContactlessSourcesBinding, adapter: TokenisedCardsListAdapter) {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        binding.progressBar.visibility = android.view.View.VISIBLE
        binding.emptyView.visibility = android.view.View.GONE
        binding.extraStateView.visibility = android.view.View.GONE
        binding.errorView.clearError()
    }
}
