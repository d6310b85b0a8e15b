/*
 * Requests a payment setup intent for a logged-in user and exposes the outcome as a loading or
 * error view state plus a setup provider. The factory calls initialise right after construction,
 * which launches one createSetupIntent request. On success the provider is published before
 * loading is cleared; on error the provider stays null.
 */
package com.fensanix.features.checkout.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.checkout.api.provider.SetupProvider
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModels.ViewError
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModels.ViewState
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

class CardsViewModel(
    private val userRepository: UserRepository,
    private val apiService: PaymentsApiService,
    savedState: SavedStateHandle,
) : ViewModel() {
    /**
     * Starts in the loading state so the UI shows progress until the request completes.
     */
    private val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState(isLoading = true))
    val state: Flow<ViewState> = _state

    private val _provider: MutableStateFlow<SetupProvider?> = MutableStateFlow(null)

    /**
     * The null start value is skipped, so collectors receive a provider only after a successful
     * response.
     */
    fun providerFlow(): Flow<SetupProvider> = _provider.filterNotNull()

    /**
     * Throws if read before a successful response, because the backing value is still null.
     */
    val provider: SetupProvider
        get() = _provider.value!!

    fun initialise() {
        // Throws IllegalStateException when no user is logged in. Because the factory calls this
        // during create, building the view model fails too.
        check(userRepository.isLoggedIn()) { "Unauthenticated" }

        viewModelScope.launch {
            when (val response = apiService.createSetupIntent()) {
                is ApiResponse.Success -> {
                    // The provider is set before loading ends, so a UI reacting to isLoading being
                    // false can read provider.
                    _provider.update { SetupProvider.fromSetupIntent(response.data) }
                    _state.update { ViewState(isLoading = false) }
                }

                is ApiResponse.Error -> {
                    // Each new ViewState evaluates its nonce default again, so every update
                    // carries a fresh nonce.
                    _state.update { ViewState(isLoading = false, viewError = ViewError(response)) }
                }
            }
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        @HalApi private val paymentsApi: PaymentsApiService,
    ) : ViewModelAssistedFactory<CardsViewModel> {
        override fun create(handle: SavedStateHandle): CardsViewModel {
            return CardsViewModel(
                userRepository = userRepository,
                apiService = paymentsApi,
                savedState = handle
            ).also { it.initialise() }
        }
    }
}
