/*
 * Turns a repository result into the next ContactlessViewModel view state and emits it as a single
 * value into the given flow collector. Each branch copies the model's current viewState and clears
 * the loading, refreshing and tokenising flags.
 */
package com.fensanix.features.contactless.ui.viewmodel

import com.fensanix.features.contactless.api.repository.ContactlessRepository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class TokenisedCardsTransform(private val model: ContactlessViewModel) {

    suspend fun transform(
        collector: FlowCollector<ContactlessViewModel.ViewState>,
        result: ContactlessRepository.Result
    ) =
        collector.emitAll(
            flowOf(
                when (result) {
                    is ContactlessRepository.Result.TokenisedCards -> {

                        // Success replaces the card list and drops any previous error.
                        model.viewState.copy(
                            tokenisedCards = result.tokenisedCards,
                            isLoading = false,
                            isRefreshing = false,
                            isTokenising = false,
                            viewError = null
                        )

                    }
                    is ContactlessRepository.Result.Error ->{

                        // The card list is kept as it was, and only the error is set.
                        model.viewState.copy(
                            isLoading = false,
                            isRefreshing = false,
                            isTokenising = false,
                            viewError = ContactlessViewModel.ViewError(result.error)
                        )

                    }
                    else -> throw IllegalArgumentException()
                }
            )
        )

}
