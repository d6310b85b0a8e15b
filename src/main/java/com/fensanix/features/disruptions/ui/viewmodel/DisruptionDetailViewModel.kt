/*
 * Loads one disruption by the id held in saved state and exposes the outcome as a state flow. The
 * Factory builds the model with a loading default state and calls initialise at once, so the fetch
 * starts on creation. Initialise first resets to the default state and then asks the repository.
 * On failure it clears the disruption and stores the ApiException's error or a generic
 * ClientError; on success it stores the alert and clears the error. Every outcome also stores a
 * new nonce.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class DisruptionDetailViewModel(
    val defaultState: DisruptionViewState,
    private val disruptionsRepository: DisruptionsRepository,
    val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * This is null when the saved state has no entry under that key; initialise then throws.
     */
    private val _disruptionId : String? = savedState["extra.disruption.id"]
    private val _state = MutableStateFlow(defaultState)
    val state: Flow<DisruptionViewState> = _state
    /**
     * The cast holds because state is the MutableStateFlow _state, and it reads the current value
     * synchronously.
     */
    val viewState: DisruptionViewState
        get() = (state as StateFlow<DisruptionViewState>).value

    fun initialise() {
        viewModelScope.launch {
            if (_disruptionId == null ) {
                // The exception is thrown inside the launched coroutine, so it does not reach the
                // caller of initialise.
                throw IllegalArgumentException("No ID passed to view model")
            }

            // Re-emitting the default state puts a repeated initialise back into loading before
            // the new fetch.
            _state.emit(defaultState)

            val result = disruptionsRepository.getDisruption(
                id = _disruptionId
            )

            // Only ApiResponse.ApiException carries a specific error; any other failure becomes
            // ClientError().
            result.onFailure { exception ->
                _state.updateAndGet {
                    // StateFlow skips a value equal to the current one, so a differing nonce lets
                    // a result equal to the previous one still reach collectors.
                    it.copy(
                        disruption = null,
                        isLoading = false,
                        error = (exception as? ApiResponse.ApiException)?.error ?: ApiResponse.ClientError(),
                        nonce = nextNonce()
                    )
                }
            }.onSuccess { alert ->
                _state.updateAndGet {
                    it.copy(
                        disruption = alert,
                        isLoading = false,
                        error = null,
                        nonce = nextNonce()
                    )
                }
            }
        }
    }

    // Uses the configured string nonce source, falling back to the default one
    private fun nextNonce(): String =
        (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())

    class Factory @Inject constructor(
        private val disruptionsRepository: DisruptionsRepository
    ) : ViewModelAssistedFactory<DisruptionDetailViewModel> {
        override fun create(handle: SavedStateHandle): DisruptionDetailViewModel {
            // Starting with isLoading true keeps the screen in loading until the fetch sets it
            // false.
            val defaultViewState = DisruptionViewState(isLoading = true)
            return DisruptionDetailViewModel(
                defaultState = defaultViewState,
                disruptionsRepository = disruptionsRepository,
                savedState = handle
            ).apply {
                initialise()
            }
        }
    }

}
