package com.fensanix.features.tickets.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.core.data.repository.UserTicketsRepository
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketViewStateMapper
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class TicketViewModel(
    private val ticketsRepository: UserTicketsRepository,
    internal val heartbeatRepository: HeartbeatRepository,
    internal val viewStateMapper: TicketViewStateMapper,
    private val savedState: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher = DispatcherDelegate.main
) : ViewModel() {
    /**
     * Construction throws IllegalArgumentException when the saved state has no "ticket.id" entry.
     */
    val ticketId = requireNotNull(savedState.get<String>("ticket.id")) {
        "No ticket ID provided to view model"
    }

    private val _action = MutableSharedFlow<TicketViewAction>()
    /**
     * Lazily starts sharing on the first subscriber and keeps sharing until viewModelScope is
     * cancelled.
     */
    val action: Flow<TicketViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)

    internal val _state = Channel<TicketViewState>(Channel.BUFFERED)
    /**
     * Eagerly starts collecting at construction, so a value always exists, beginning with loading
     * = true.
     */
    val state: Flow<TicketViewState> = _state.receiveAsFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TicketViewState(isLoading = true),
    )

    /**
     * The last state handed to [_state]. [state] only takes a value once its collector has run, so
     * a state built from it right after a send would copy the one before and, sent after it, undo
     * it (the activated ticket went back to inactive when the heartbeat's update was built from
     * the stale value).
     */
    @Volatile
    private var latestState = TicketViewState(isLoading = true)

    /** Sends [value] through [_state] and keeps it as the latest state. */
    private suspend fun sendState(value: TicketViewState) {
        latestState = value
        _state.send(value)
    }

    /**
     * The latest state sent; setting it sends the new state through [_state] at once, in order with
     * the other sends.
     */
    var viewState: TicketViewState
        get() = latestState
        private set(value) {
            latestState = value
            _state.trySend(value)
        }

    /**
     * `stateRefresher` works in conjunction with [heartbeatRepository] to send new states to
     * [state].
     */
    internal var stateRefresher: Job = Job()

    /**
     * Calls the Ticketing API at an interval while this flow is active.
     */
    var apiRefresher = flow<Unit> {
        // The delay runs before each call, so the first API refresh comes 30 seconds after loading
        // starts, not immediately.
        while (currentCoroutineContext().isActive) {
            delay(REFRESH_TIMEOUT)
            ticketsRepository.refreshSingleTicket(ticketId, true)
        }
    }

    /**
     * Observes updates to the heartbeat and emits new states
     */
    internal val heartbeatFlow: Flow<HeartbeatRepository.HeartbeatState> = heartbeatRepository.heartbeatState
        .onEach { heartbeatState ->
            val currentState = viewState
            // Only a Disabled heartbeat sets HeartbeatError; any other heartbeat state keeps the
            // existing error rather than clearing it.
            viewState = viewState.copy(
                error = if (heartbeatState is HeartbeatRepository.HeartbeatState.Disabled)
                    TicketViewError.HeartbeatError
                else
                    currentState.error
            )
        }

    fun refreshHeartbeat() {
        heartbeatRepository.restartHeartbeat()
    }

    fun loadTicket() {
        viewModelScope.launch(dispatcher) {
            // Load up with loading state
            viewState = TicketViewState(isLoading = true, error = null)

            // Load the local ticket data
            ticketsRepository.getTicket(ticketId, false).onEach { apiResponse ->
                val state = viewStateMapper(
                    currentState = viewState,
                    renderer = TicketUiStateMapper(),
                    travelDisabled = heartbeatRepository.disableTravel(),
                    response = apiResponse
                )
                // send the initial state
                sendState(state)

                // The previous refresher is cancelled on every ticket emission, so at most one
                // heartbeatStateHandler loop sends states at a time.
                stateRefresher.cancel()
                if (state.uiTicket is UiTicket.Active) {
                    heartbeatFlow.launchIn(this)
                    stateRefresher = heartbeatStateHandler(apiResponse).onEach {
                        sendState(it)
                    }.launchIn(this)
                }
            }.launchIn(this)
            // Periodically reload the ticket from the API
            apiRefresher.launchIn(this)
        }
    }

    fun mapErrorToState(error: ApiResponse.Error) {
        // Translate API error to a view error
        val stateError = when (error) {
            is ApiResponse.ServerError -> when (error.code) {
                // 401 maps to LoggedOut and 403 to Forbidden; every other server or non-server
                // error is wrapped as ApiError.
                401 -> TicketViewError.LoggedOut
                403 -> TicketViewError.Forbidden
                else -> TicketViewError.ApiError(error)
            }
            else -> TicketViewError.ApiError(error)
        }

        // Stop loading and show the error
        viewState = viewState.copy(isLoading = false, isActivating = false, error = stateError)
    }

    fun activateTicket() {
        viewModelScope.launch(dispatcher) {
            // Get the selected ticket and send error state if missing
            val ticket = (viewState.uiTicket as? UiTicket.Inactive)?.ticket
            // Only an Inactive ticket can be activated; any other uiTicket, including none,
            // reports NotFound.
            if (ticket == null) {
                sendState(viewState.copy(error = TicketViewError.NotFound))
                return@launch
            }

            if (!ticket.canActivate) {
                sendState(viewState.copy(error = TicketViewError.Forbidden))
                return@launch
            }

            // Trigger the ticket spinner
            sendState(viewState.copy(isActivating = true, error = null))

            // Activate the ticket in the API layer
            val response = ticketsRepository.activateTicket(ticket)

            // If there's an error, update the UI state
            if (response is ApiResponse.Error) {
                // A 409 conflict is not shown as an error; the ticket is re-fetched, and the new
                // data reaches the screen through the getTicket flow.
                if (response.code == 409) {
                    // On a conflict, reload the ticket
                    ticketsRepository.refreshSingleTicket(ticketId, true)
                } else {
                    mapErrorToState(response)
                }
            }
        }
    }

    fun heartbeatStateHandler(response: UserTicketsRepository.Response): Flow<TicketViewState> {
        return flow {
            while (currentCoroutineContext().isActive) {
                val state = viewStateMapper(
                    currentState = viewState,
                    renderer = TicketUiStateMapper(),
                    travelDisabled = heartbeatRepository.disableTravel(),
                    response = response
                )
                // While the ticket maps to Active, the loop re-maps once per second without
                // emitting; it emits once and stops when the ticket leaves Active, for example on
                // expiry.
                when (state.uiTicket) {
                    is UiTicket.Active -> delay(1000) // Spin while active
                    else -> {
                        emit(state)
                        break
                    }
                }
            }
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val ticketsRepository: UserTicketsRepository,
        private val heartbeatRepository: HeartbeatRepository
    ) : ViewModelAssistedFactory<TicketViewModel> {
        override fun create(handle: SavedStateHandle) = TicketViewModel(
            ticketsRepository = ticketsRepository,
            heartbeatRepository = heartbeatRepository,
            viewStateMapper = TicketViewStateMapper(),
            savedState = handle
        ).apply {
            // Loading begins as soon as the factory creates the view model, with no separate call
            // needed.
            loadTicket()
        }
    }

    companion object {
        // 30 seconds
        const val REFRESH_TIMEOUT = 30000L
    }
}
