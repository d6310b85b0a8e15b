/*
 * Loads one top-up by the ID in the SavedStateHandle and exposes it as TopupViewState. The factory
 * calls initialise, which runs reload; reload fetches off the main thread, maps the response to a
 * top-up or a ViewError and assigns viewState. The viewState setter sends that state through a
 * buffered channel that feeds an eagerly started StateFlow.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.core.data.repository.TopupsRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TopupViewModel(
    val topupsRepository: TopupsRepository,
    val userRepository: UserRepository,
    val handle: SavedStateHandle
) : ViewModel() {

    private val _state = Channel<TopupViewState>(Channel.BUFFERED)
    /**
     * Starts with isLoading true until the first sent state is collected.
     */
    val state: Flow<TopupViewState> = _state.receiveAsFlow().stateIn(
        viewModelScope, SharingStarted.Eagerly, TopupViewState(isLoading = true)
    )
    /**
     * Reads return the StateFlow value, not the backing field, so a read just after an assignment
     * can still see the previous state until the send is collected.
     */
    var viewState: TopupViewState = TopupViewState()
        get() = (state as StateFlow<TopupViewState>).value
        private set(value) {
            field = value
            viewModelScope.launch(DispatcherDelegate.main) {
                _state.send(value)
            }
        }

    /**
     * A missing ID makes construction throw.
     */
    val topupId: String = handle.get<String>("topup.id")
        ?: throw IllegalArgumentException("No topup ID provided to view model")

    private var fromFavourite: Boolean = handle.get<Boolean>("extra.from_favourite") ?: false

    fun initialise() {
        reload()
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val topupsRepository: TopupsRepository,
        private val userRepository: UserRepository
    ) : ViewModelAssistedFactory<TopupViewModel> {
        override fun create(handle: SavedStateHandle): TopupViewModel {
            // initialise is called here, so each created view model starts loading at once.
            return TopupViewModel(
                topupsRepository, userRepository, handle
            ).also { it.initialise() }
        }
    }

    fun reload() {
        viewModelScope.launch(DispatcherDelegate.default) {
            val topupResponse = topupsRepository.getTopupById(topupId, true)

            val topup: Topup?
            val viewError: ViewError?

            when (topupResponse) {
                is ApiResponse.Error -> {
                    topup = null
                    // On error the previous top-up is cleared, not kept.
                    viewError = ViewError(topupResponse)
                }
                is ApiResponse.Success -> {
                    topup = topupResponse.data
                    viewError = null
                }
            }

            // copy keeps the other fields of the last collected state; isFavourite is reset from
            // the saved-state flag on every reload.
            viewState = viewState.copy(
                topup = topup,
                isFavourite = fromFavourite,
                isLoading = false,
                anyError = viewError,
                nonce = Nonce()
            )
        }
    }

}
