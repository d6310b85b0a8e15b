/*
 * Handles the outcome of a card tokenisation. It first clears the stored tokenisation URL and
 * time. On error it stops loading and may report the error. On success it registers the returned
 * token with the user and merges the returned cards into the view state.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository.Result
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import kotlinx.coroutines.flow.first

private suspend fun ContactlessViewModel.handleTokenisationResult(result: Result) {
    tokeniseUrl = null
    tokeniseDateTime = null

    if (result is Result.Error) {
        updateViewState(viewState.copy(isLoading = false))
        // An error code of -1 stops loading but emits no action.
        if (result.error.code != -1) {
            _action.emit(ViewAction.TokenisedCardError(result.error))
        }
    } else if (result is Result.Tokenisation) {
        // A null token id leaves the view state and actions untouched.
        result.tokenId?.let { tokenId ->
            val result = contactlessRepository.registerTokenToUser(tokenId).first()
            if (result is Result.TokenisedCards) {
                // Existing cards come first and distinctBy keeps the first match, so a returned
                // card whose id is already listed is dropped.
                val tokenisedCards = viewState.tokenisedCards + result.tokenisedCards
                updateViewState(
                    viewState.copy(
                        tokenisedCards = tokenisedCards.distinctBy { it.id }
                    )
                )
                _action.emit(ViewAction.TokenisedCardAdded(result.tokenisedCards.first()))
            } else if (result is Result.Error) {
                updateViewState(
                    viewState.copy(isBusy = false, showError = false, isLoading = false)
                )
                _action.emit(ViewAction.TokenisedCardError(result.error))
            }
        }
    }
}
