/*
 * Turns the repository's permits stream into ViewState for the screen. Updates go into a buffered
 * channel, which stateIn turns into a state flow that starts collecting at once and begins in a
 * loading state. The factory builds the model and calls initialise, which requests a refresh and
 * subscribes to repository permits for the model's lifetime. Each new state is a copy of the
 * current one, so any field a response does not carry keeps its previous value.
 */
package com.fensanix.features.permits.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class PermitsViewModel(
    private val ticketsRepository: UserTicketsRepository,
    private val userRepository: UserRepository,
    private val savedState: SavedStateHandle,
) : ViewModel() {
    private val _state = Channel<ViewState>(Channel.BUFFERED)

    val state: Flow<ViewState> = _state.receiveAsFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ViewState(isLoading = true)
    )

    /**
     * Works only because stateIn returns a StateFlow; it exposes the latest value, which the
     * copies in initialise build on.
     */
    val viewState: ViewState get() = (state as StateFlow<ViewState>).value

    private fun initialise() {
        refresh()

        ticketsRepository.permits.onEach { response ->
            when (response) {
                is UserTicketsRepository.Response.Permits -> {
                    viewState.copy(
                        permits = response.permits,
                        isLoggedIn = userRepository.isLoggedIn(),
                        isLoading = false,
                        error = when (val lastError = response.lastError) {
                            null -> null
                            else -> ViewError.RequestError(lastError)
                        }
                    ).let { _state.send(it) }
                }
                is UserTicketsRepository.Response.ApiError -> {
                    // Permits are not copied here, so an API error keeps whatever permits the
                    // previous state held.
                    viewState.copy(
                        isLoggedIn = userRepository.isLoggedIn(),
                        isLoading = false,
                        error = ViewError.RequestError(response.error),
                    ).let { _state.send(it) }
                }
                // The permits flow carries only permits or their API error.
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun refresh() {
        ticketsRepository.refreshUserPermits()
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val ticketsRepository: UserTicketsRepository,
        private val userRepository: UserRepository,
    ) : ViewModelAssistedFactory<PermitsViewModel> {
        override fun create(handle: SavedStateHandle): PermitsViewModel {
            return PermitsViewModel(
                ticketsRepository,
                userRepository,
                handle
            ).also { viewModel ->
                viewModel.initialise()
            }
        }
    }
}
