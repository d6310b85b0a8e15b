/*
 * Turns each result of a card-deletion flow into view-model updates. It first clears the error
 * flag, then emits either a deleted-card action carrying the selected funding source or an API
 * error action.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.features.contactless.api.repository.ContactlessRepository.Result
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import kotlinx.coroutines.flow.FlowCollector

private class DeleteTokenisedCardCollector(
    private val viewModel: ContactlessViewModel,
    private val selected: FundingSource
) :
    FlowCollector<Result> {
    override suspend fun emit(value: Result) {
        // The flag is cleared before branching, so it ends false after both success and error
        // results.
        viewModel.updateViewState(viewModel.viewState.copy(showError = false))
        when (value) {
            is Result.Success -> {
                viewModel._action.emit(
                    ViewAction.TokenisedCardDeleted(
                        selected
                    )
                )
            }
            is Result.Error -> viewModel._action.emit(ViewAction.ApiError(value.error))
        }
    }
}
