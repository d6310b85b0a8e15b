/*
 * Applies a ViewState to the permits screen. While loading, only the indicator shows. Afterwards
 * either the list or the empty prompt shows, and a request error replaces both with the error
 * view.
 */
package com.fensanix.features.permits.ui.view.presenter

import android.view.View.GONE
import android.view.View.VISIBLE
import com.fensanix.features.permits.ui.adapter.PermitsAdapter
import com.fensanix.features.permits.ui.viewmodel.ViewError
import com.fensanix.features.permits.ui.viewmodel.ViewState
import com.fensanix.puffin.databinding.ActivityPermitsBinding

class PermitsStatePresenter : (ActivityPermitsBinding, ViewState, PermitsAdapter) -> Unit {
    override fun invoke(binding: ActivityPermitsBinding, state: ViewState, adapter: PermitsAdapter) {
        binding.loadingIndicator.visibility = if (state.isLoading) VISIBLE else GONE
        binding.permits.visibility = if (!state.isLoading) VISIBLE else GONE

        // The error view is cleared on every non-loading state, so an error disappears once a
        // later state arrives without one.
        if (!state.isLoading) {
            binding.noPermitsPrompt.visibility = GONE
            binding.errorView.clearError()
            binding.permits.visibility = if (state.permits.isNotEmpty()) VISIBLE else GONE
            binding.noPermitsPrompt.visibility = if (state.permits.isEmpty()) VISIBLE else GONE

            adapter.items = state.permits

            // Runs after the list/prompt choice so the error wins; an error that comes with
            // permits still hides the list, although the adapter already holds them.
            when (state.error) {
                is ViewError.RequestError -> {
                    binding.errorView.setError(state.error.apiError)
                    binding.permits.visibility = GONE
                    binding.noPermitsPrompt.visibility = GONE
                }
                null -> {}
            }
        }
    }
}
