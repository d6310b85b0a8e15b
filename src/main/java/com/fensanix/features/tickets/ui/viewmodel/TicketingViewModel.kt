/*
 * Drives the ticket screen by merging cached and live tickets, login status, date-time checks and
 * heartbeat state into one view state, and turns voucher redemptions into one-off actions. A
 * refresh request enters `_refreshTrigger`, and `mainFlow` restarts on each request, producing
 * states that `initialise` writes into `viewState`. Every write to `viewState` is pushed through a
 * conflated channel into the `state` flow the UI collects. `_heartbeat` is only updated while
 * `heartbeatState` is collected, and `mainFlow` reads it to label tickets and errors.
 */
package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.api.repository.DateTimeRepository.ClientState
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.api.repository.HeartbeatRepository.HeartbeatState
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper
import com.fensanix.features.tickets.ui.viewmodel.usecase.VoucherRedeemUseCase
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class TicketingViewModel(
    private val userRepository: UserRepository,
    private val ticketsRepository: UserTicketsRepository,
    private val dateTimeRepository: DateTimeRepository,
    private val heartbeatRepository: HeartbeatRepository,
    private val ticketUiStateMapper: TicketUiStateMapper,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * Set from outside; it is only read when a Disabled heartbeat arrives, to decide whether to
     * force a ticket refresh.
     */
    var isResumed: Boolean = false

    /**
     * No replay, so an action emitted while `action` has no collector is not kept for later
     * subscribers.
     */
    private val _action = MutableSharedFlow<TicketingViewAction>()
    /**
     * Sharing starts with the first collector and then stays active for the life of
     * `viewModelScope`.
     */
    val action: Flow<TicketingViewAction> = _action.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily
    )
    /**
     * The single source of truth for the screen; `mainFlow` steps, `refresh` and `redeemCode` all
     * copy from it, so each write must start from the latest value.
     */
    var viewState = TicketingViewState(isLoading = true)
        private set(value) {
            field = value
            // `trySend` on a conflated channel always succeeds, so the setter never suspends and a
            // newer state overwrites an unread one.
            _state.trySend(value)
        }

    /**
     * Only the stateIn collector reads this channel, so a value is seen once. The latest state set
     * before anyone subscribes waits in the channel and replaces any older one.
     */
    private val _state = Channel<TicketingViewState>(Channel.CONFLATED)
    /**
     * Starts as the construction-time value, which has `isLoading` true.
     */
    val state: Flow<TicketingViewState> = _state
        .receiveAsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = viewState,
        )

    /**
     * We expose the [DateTimeRepository.ClientState] directly to the UI layer.
     */
    val datetimeFlow: Flow<ClientState> = dateTimeRepository.clientTimeState
    /**
     * Emits true while a user object is present; `mapLatest` drops the mapping of a superseded
     * user.
     */
    val userLoggedIn: Flow<Boolean> = userRepository.userFlow().mapLatest { it != null }

    /**
     * Stays Hidden until `heartbeatState` is collected, because it is only written inside that
     * flow's transform.
     */
    private var _heartbeat: HeartbeatState = HeartbeatState.Hidden
    val heartbeatState: Flow<HeartbeatState> = heartbeatRepository
        .heartbeatState
        .transformLatest { state ->
            _heartbeat = state
            // A Disabled heartbeat while the screen is resumed forces a network ticket refresh.
            // The new response then reaches `mainFlow`, which sees Disabled in `_heartbeat` and
            // takes the cache-wipe path on an error.
            if (state is HeartbeatState.Disabled && isResumed) {
                ticketsRepository.refreshUserTickets(refresh = true)
            }
            // The state is emitted only after the refresh call returns, so a newer heartbeat state
            // cancels a refresh still in progress.
            emitAll(flowOf(state))
        }

    /**
     * `includeCache` chooses whether `mainFlow` first shows stored tickets before the network
     * result.
     */
    class Request(
        val includeCache: Boolean,
        val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
    )

    /**
     * The initial `Request(true)` makes the first collection of `mainFlow` run the cached path at
     * once.
     */
    private val _refreshTrigger = MutableStateFlow(Request(true))

    fun initialise() {
        /**
         * Must run once per instance; a second call would start a second pipeline writing into
         * `viewState`.
         */
        mainFlow()
            .onEach { viewState = it }
            .launchIn(viewModelScope)
    }

    /**
     * `transformLatest` cancels the run in progress whenever a new request arrives, including its
     * inner ticket collection, so only the newest request drives the screen.
     */
    private fun mainFlow(): Flow<TicketingViewState> = _refreshTrigger
        .transformLatest { trigger ->
            emitAll(
                flow {
                    // A snapshot at the start of the run; later steps change this local copy, but
                    // step 4 reads `viewState` again for each response.
                    var state = viewState
                    // 0. Check the date time.
                    dateTimeRepository.checkDateTime(viewModelScope)

                    // 1. When the cache is included, emit the cached tickets to the view directly.
                    if (trigger.includeCache) {
                        // A non-forced refresh comes before reading the cache, so `first()` sees
                        // whatever the repository already holds.
                        ticketsRepository.refreshUserTickets(refresh = false)
                        val cached = ticketsRepository.activeTicketsFlow().first()
                        if (cached is UserTicketsRepository.Response.Success) {
                            if (cached.tickets.isNotEmpty()) {
                                // Built with the constructor instead of `copy`, so any field not
                                // listed here falls back to its default. `isRefreshing` is carried
                                // over so a pending pull-to-refresh indicator stays visible.
                                state = TicketingViewState(
                                    tickets = cached.tickets
                                        .map(ticketUiStateMapper),
                                    heartbeatState = _heartbeat,
                                    invalidateDataset = true,
                                    isLoading = false,
                                    isRefreshing = state.isRefreshing,
                                    nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())
                                )
                                emit(state)
                            }
                        }
                    }
                    // A logged-out user gets an empty list with no error, and the run ends before
                    // the heartbeat restart and the forced network refresh.
                    if (!userRepository.isLoggedIn()) {
                        state = state.copy(
                            tickets = emptyList(),
                            heartbeatState = _heartbeat,
                            isLoading = false,
                            isRefreshing = false,
                            viewError = null,
                            nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
                        )
                        emit(state)
                        return@flow
                    }
                    // 2. Restart the heartbeat.
                    heartbeatRepository.restartHeartbeat()

                    // 3. Force the tickets repository to update.
                    ticketsRepository.refreshUserTickets(refresh = true)
                    // The refreshing indicator is only emitted when tickets are already shown.
                    // With an empty list, the loading state set earlier stays until a response
                    // arrives.
                    if (!state.tickets.isNullOrEmpty()) {
                        state = state.copy(
                            isRefreshing = true,
                            nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
                        )
                        emit(state)
                    }

                    // 4. Bind the results to the state.
                    emitAll(
                        ticketsRepository.activeTicketsFlow()
                            .transformLatest { response ->
                                val current = viewState.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                    isRedeeming = false,
                                )
                                // The inner flow lets a newer response cancel the handling of an
                                // older one, for example while `clear()` is suspended.
                                emitAll(
                                    flow {
                                        when (response) {
                                            is UserTicketsRepository.Response.Success -> {
                                                emit(
                                                    current.copy(
                                                        tickets = response.tickets
                                                            .map(ticketUiStateMapper),
                                                        heartbeatState = _heartbeat,
                                                        invalidateDataset = true,
                                                        viewError = response.lastError?.let {
                                                            // A successful response can still carry the last
                                                            // failure; it is shown as an `ApiError` beside the
                                                            // tickets, otherwise the error is reset to null.
                                                            TicketingViewError.ApiError(it)
                                                        },
                                                        nonce = (Nonce.stringNonce?.invoke()
                                                            ?: Nonce._StringNonce()),
                                                    )
                                                )
                                            }

                                            is UserTicketsRepository.Response.ApiError -> {
                                                // Inspect the heartbeat state under which
                                                // we got the error.
                                                val error = response.error
                                                // An error received while the heartbeat is Disabled
                                                // wipes the stored tickets, and the error carries
                                                // the heartbeat state it was seen under.
                                                if (_heartbeat is HeartbeatState.Disabled) {
                                                    // Wipe the cache and re-render,
                                                    ticketsRepository.clear()
                                                    emit(
                                                        current.copy(
                                                            invalidateDataset = true,
                                                            viewError = TicketingViewError.HeartbeatDisabledError(
                                                                error,
                                                                _heartbeat
                                                            ),
                                                            nonce = (Nonce.stringNonce?.invoke()
                                                                ?: Nonce._StringNonce()),
                                                        )
                                                    )
                                                } else {
                                                    // Any other API error leaves the tickets and cache
                                                    // as they are and only sets the error.
                                                    emit(
                                                        current.copy(
                                                            viewError = TicketingViewError.ApiError(error),
                                                            nonce = (Nonce.stringNonce?.invoke()
                                                                ?: Nonce._StringNonce()),
                                                        )
                                                    )
                                                }
                                            }

                                            else -> {}
                                        }
                                    }
                                )
                            }
                    )
                })
        }

    fun refresh() {
        // Setting `isLoading` from the current tickets means an empty screen shows full loading,
        // while a screen with tickets shows only the refreshing indicator.
        viewModelScope.launch {
            // If there's no cache available, we're forcing the full loading state.
            // Else we just emit the refreshing state.
            viewState = viewState.copy(
                isLoading = viewState.tickets.isNullOrEmpty(),
                isRefreshing = true,
                nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
            )
            // A new `Request` with `includeCache` false restarts `mainFlow` without the cached
            // step, going straight to the network refresh.
            _refreshTrigger.emit(
                Request(
                    includeCache = false,
                    nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
                )
            )
        }
    }

    fun redeemCode(code: String) {
        // Each call starts a separate collection, so two quick redemptions run side by side and
        // both write to `viewState`.
        VoucherRedeemUseCase()(code, ticketsRepository, userRepository)
            .onStart {
                // Other progress flags are cleared so only the redeeming indicator shows while the
                // use case runs.
                viewState = viewState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    isRedeeming = true,
                )
            }
            .onEach { action ->
                viewState = viewState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    isRedeeming = false,
                )
                // The flags are reset before the action goes out, so the screen is no longer
                // redeeming when it handles the action.
                _action.emit(action)
            }
            .launchIn(viewModelScope)
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val ticketsRepository: UserTicketsRepository,
        private val dateTimeRepository: DateTimeRepository,
        private val heartbeatRepository: HeartbeatRepository,
        private val ticketUiStateMapper: TicketUiStateMapper,
    ) : ViewModelAssistedFactory<TicketingViewModel> {

        /**
         * Pairs the injected repositories and mapper with the `SavedStateHandle` supplied for each
         * view model.
         */
        override fun create(
            handle: SavedStateHandle,
        ): TicketingViewModel {
            val viewModel = TicketingViewModel(
                userRepository,
                ticketsRepository,
                dateTimeRepository,
                heartbeatRepository,
                ticketUiStateMapper,
                handle,
            )
            // The pipeline starts at creation, before the UI subscribes. States produced before
            // then are conflated in the state channel, so the latest one waits.
            viewModel.initialise()
            return viewModel
        }
    }
}
