/*
 * Holds the voucher screen's state and updates it from network calls. Every change goes through
 * the private _state flow. That flow is exposed read-only as state and as a synchronous viewState
 * snapshot. The Factory builds an instance and at once calls initialise, so the login flag follows
 * the user repository from creation. loadVouchers and redeemVoucher each launch a coroutine in
 * viewModelScope, mark the state busy, then replace it with either the result or the
 * ApiResponse.Error.
 */
package com.fensanix.features.vouchers.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.vouchers.VoucherApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VouchersViewModel(
    private val service: VoucherApiService, private val ticketService: TicketsApiService,
    private val ticketsDatabaseSource: TicketsDatabaseSource, private val userRepository: UserRepository,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    private val _state = MutableStateFlow(ViewState())
    /**
     * Collection starts eagerly, so the isLoading = true placeholder, which carries the current
     * login flag, shows only until _state's first value is collected; after that it mirrors
     * _state.
     */
    val state: Flow<ViewState> = _state.stateIn(
        viewModelScope, started = SharingStarted.Eagerly,
        ViewState(isLoading = true, isLoggedIn = userRepository.isLoggedIn())
    )
    /**
     * The cast holds because stateIn returns a StateFlow, so the latest value is read without
     * suspending.
     */
    val viewState: ViewState
        get() = (state as StateFlow<ViewState>).value

    fun initialise() {
        // Collection lives as long as viewModelScope, so each call adds another collector; the
        // Factory calls it once per instance.
        userRepository.userFlow().onEach { user ->
            _state.update { it.copy(isLoggedIn = user != null) }
        }.launchIn(viewModelScope)
    }

    fun loadVouchers() {
        viewModelScope.launch {
            // Fetch the user's vouchers
            _state.update { it.copy(isLoading = true, error = null) }
            when (val response = service.getUserVouchers()) {
                is ApiResponse.Success -> {
                    _state.update { state ->
                        val vouchers = response.data.embeds?.voucher ?: emptyList()
                        // Uses stringNonce when set, otherwise _StringNonce; a new value makes
                        // this state differ from an otherwise equal earlier one.
                        val nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
                        state.copy(isLoading = false, vouchers = vouchers, nonce = nonce, error = null)
                    }
                }
                is ApiResponse.Error -> {
                    _state.update {
                        val nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
                        it.copy(isLoading = false, error = response, nonce = nonce)
                    }
                }
            }
        }
    }

    fun redeemVoucher(code: String) {
        viewModelScope.launch {
            // Clears any earlier ticket and error first, so observers of redeemedTicket react only
            // to this code's outcome.
            _state.update { it.copy(isLoading = false, isRedeeming = true, redeemedTicket = null, error = null) }
            when (val response = ticketService.redeemVoucher(code)) {
                is ApiResponse.Success -> {
                    // A success without a ticket clears both busy flags but sets neither
                    // redeemedTicket nor error.
                    val ticket = response.data.embeds.ticket ?: run {
                        _state.update { it.copy(isLoading = false, isRedeeming = false) }
                        return@launch
                    }
                    // The ticket is saved before it is published, so observers of redeemedTicket
                    // only see it after the save call.
                    ticketsDatabaseSource.saveTickets(arrayListOf(ticket))
                    _state.update {
                        it.copy(isLoading = false, isRedeeming = false, redeemedTicket = ticket, error = null)
                    }
                }
                is ApiResponse.Error -> {
                    _state.update { it.copy(isLoading = false, isRedeeming = false, error = response) }
                }
            }
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        @HalApi private val service: VoucherApiService, @HalApi private val ticketService: TicketsApiService,
        private val ticketsDatabaseSource: TicketsDatabaseSource, private val userRepository: UserRepository
    ) : ViewModelAssistedFactory<VouchersViewModel> {
        override fun create(handle: SavedStateHandle): VouchersViewModel {
            return VouchersViewModel(service, ticketService, ticketsDatabaseSource, userRepository, handle).also { it.initialise() }
        }
    }
}
