/*
 * Holds the rewards screen state in a state flow and fills it from the rewards API. The factory
 * builds the view model and calls initialise, which starts the first load with the loading flag
 * set. Later calls to refreshRewards set the refreshing flag instead. Each load clears both flags
 * when it ends, then either stores the rewards and clears the error, or keeps the old rewards and
 * stores the error.
 */
package com.fensanix.features.rewards.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.content.RewardsApiService
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RewardsViewModel(val api: RewardsApiService, savedState: SavedStateHandle) :
    ViewModel() {

    @Singleton
    class Factory @Inject constructor(@HalApi private val api: RewardsApiService) :
        ViewModelAssistedFactory<RewardsViewModel> {
        /**
         * Calling initialise here means every view model built by this factory starts loading at
         * once.
         */
        override fun create(handle: SavedStateHandle) = RewardsViewModel(api, handle).apply { initialise() }
    }

    private val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState(isLoading = true))
    val state: Flow<ViewState> get() = _state

    fun initialise() {
        refreshRewards(refreshing = false)
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    fun refreshRewards(refreshing: Boolean = true) {
        viewModelScope.launch {
            _state.update {
                // Only one flag is set: initialise gives isLoading true and isRefreshing false,
                // while a pull-to-refresh gives the reverse.
                it.copy(isLoading = !refreshing, isRefreshing = refreshing)
            }

            // Retrieve the API data
            val result = api.getRewards()
            when (result) {
                is ApiResponse.Success -> {
                    _state.update {
                        it.copy(
                                isLoading = false,
                                isRefreshing = false,
                                rewards = result.data,
                                error = null
                        )
                    }
                }
                is ApiResponse.Error -> {
                    _state.update {
                        // The rewards are left as they were, so a failed refresh still shows the
                        // last loaded list alongside the error.
                        it.copy(isLoading = false, isRefreshing = false, error = result)
                    }
                }
            }
        }
    }
}
