/*
 * Drives a departure board for the one stop named by the saved "stop.href" value. initialise loads
 * the stop, then each tick of apiRefresher re-runs mainFlow to fetch visits, and the first state
 * carrying a stop starts detailsFlow for disruptions and favourite tracking. Every update goes
 * through the viewState setter, which sends into a channel that state collects. Ticks start only
 * after refresh() sends on restartTrigger, because initialise never sends on it.
 */
package com.fensanix.features.departureboard.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingKey
import com.fensanix.config.api.ConfigSettingValueKey
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.StopsRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import org.joda.time.DateTimeUtils

class DepartureViewModel(
    private val features: Map<ConfigFeatureKey, Boolean>,
    private val settings: Map<ConfigSettingKey, Map<ConfigSettingValueKey, Any?>>,
    private val repository: StopsRepository,
    private val disruptionsRepository: DisruptionsRepository,
    private val favouritesRepository: FavouritesRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when the handle lacks "stop.href", so
     * navigation must always supply it.
     */
    val stopHref: String = savedState.get<String>("stop.href")
        ?: throw IllegalArgumentException("No stop href provided to view model")

    /**
     * With no replay, an action emitted while nothing is collecting is dropped.
     */
    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * The buffered channel lets most setter sends complete without suspending.
     */
    private val _state = Channel<DepartureViewState>(Channel.BUFFERED)

    /**
     * Period in milliseconds: the configured value, else the key's default, else 20. For example,
     * 15 gives 15000, 2.5 truncates to 2000, and a non-numeric setting falls through to the
     * default.
     */
    private val refreshTimeout: Long
        get() = ((settings[ConfigSettingKey.departureBoard]?.get(ConfigSettingValueKey.refresh) as? Number)
            ?: (ConfigSettingValueKey.refresh.default as? Number)
            ?: 20).toInt() * 1000L

    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily, 0)
    /**
     * Eager collection starts at once from a loading state, and stateIn returns a StateFlow, which
     * the viewState getter's cast relies on.
     */
    val state: Flow<DepartureViewState> = _state.receiveAsFlow().stateIn(viewModelScope, SharingStarted.Eagerly, DepartureViewState(stopHref = stopHref, loading = true))

    var viewState: DepartureViewState
        get() = (state as StateFlow<DepartureViewState>).value
        /**
         * The send is launched, so a read straight after a set can still return the previous value
         * until the channel is collected.
         */
        private set(value) {
            viewModelScope.launch { _state.send(value) }
        }

    /**
     * Assigned only while null, so details start at most once per view model.
     */
    private var favoritesDisruptionsJob: Job? = null
    /**
     * Set by an API error or pauseRefresh. While it is true, the refresher polls every 500 ms
     * without emitting.
     */
    private var timerPaused = false

    fun initialise() {
        viewModelScope.launch {
            viewState = viewState.copy(
                loading = true,
                refreshing = true,
                error = null,
                nonce = nonce()
            )

            // Only the last emission is used. An Error becomes a fatal error, and any other result
            // gives neither stop nor error.
            val (stop, error) = when (val result = repository.getStop(stopHref).last()) {
                is StopsRepository.Result.StopResult -> result.stop to null
                is StopsRepository.Result.Error -> null to ViewError.FatalError(result.apiError)
                else -> null to null
            }

            // With no stop, loading ends with that error, which may be null, and nothing else is
            // started.
            if (stop == null) {
                viewState = viewState.copy(
                    loading = false,
                    refreshing = false,
                    error = error,
                    nonce = nonce()
                )
                return@launch
            }

            viewState = viewState.copy(
                stop = stop,
                favourite = favouritesRepository.isFavourite(stop),
                loading = true,
                refreshing = true,
                error = null,
                nonce = nonce()
            )

            timerPaused = false

            // Each tick carries the next refresh time, which is stamped onto every state.
            // transformLatest cancels a mainFlow still running when a new tick arrives.
            apiRefresher.transformLatest { nextRefresh ->
                emitAll(mainFlow().onEach { it.nextRefresh = nextRefresh })
            }.onEach { state ->
                viewState = state
                if (favoritesDisruptionsJob == null) {
                    // Launched in viewModelScope, so it keeps running independently of this
                    // launch's job.
                    state.stop?.let { favoritesDisruptionsJob = detailsFlow(it).launchIn(viewModelScope) }
                }
            }.launchIn(this)
        }
    }

    /**
     * Emits a loading state and then the result, or nothing when viewState has no stop yet.
     */
    fun mainFlow(): Flow<DepartureViewState> = flow {
        val stop = viewState.stop ?: return@flow

        var currentError: ViewError? = null

        emit(viewState.copy(loading = true, refreshing = false, error = null, nonce = nonce()))

        // Visits are fetched only when a visits link exists. lastOrNull means an empty flow gives
        // null visits with no error.
        val visits = stop.links.visits?.href?.let { href ->
            when (val result = repository.getStopVisits(href, features[ConfigFeatureKey.cancelledJourneys] == true).lastOrNull()) {
                is StopsRepository.Result.StopVisitsResult -> result.visits
                is StopsRepository.Result.Error -> {
                    currentError = ViewError.ApiError(result.apiError)
                    // Pausing stops auto refresh until refresh() or resumeRefresh clears the flag.
                    timerPaused = true
                    null
                }
                else -> null
            }
        }

        emit(
            viewState.copy(
                visits = visits,
                favourite = favouritesRepository.isFavourite(stop),
                loading = false,
                refreshing = true,
                error = currentError,
                nonce = nonce()
            )
        )
    }

    /**
     * Collecting this flow only launches work in viewModelScope. It emits nothing and completes
     * immediately.
     */
    fun detailsFlow(stop: Stop): Flow<Unit> = flow {
        if (features[ConfigFeatureKey.passengerDisruptions] == true) {
            viewModelScope.launch {
                // Runs only when the feature is on and an alerts link exists. A null from
                // getOrNull becomes an empty list.
                stop.links.alerts?.let { link ->
                    val disruptions = disruptionsRepository.getDisruptions(link.href, true).getOrNull().orEmpty()
                    viewState = viewState.copy(
                        disruptions = disruptions,
                        refreshing = false,
                        nonce = nonce()
                    )
                }
            }
        }

        var currentValue: Boolean? = null
        favouritesRepository.favouritesFlow()
            .onEach { favourites ->
                val newValue = favourites.isFavourite(stop)
                // The first value is only recorded. Later changes emit an action: false then true
                // emits StopFavourited, while true then true emits nothing.
                if (currentValue != null && currentValue != newValue) {
                    _action.emit(if (newValue) ViewAction.StopFavourited else ViewAction.StopUnFavourited)
                }
                currentValue = newValue
                viewState = viewState.copy(favourite = newValue, nonce = nonce())
            }
            .launchIn(viewModelScope)
    }

    // Triggers auto refreshing of the data
    var restartTrigger = Channel<String>()

    /**
     * Each string on restartTrigger cancels the previous timer and starts a new one. At time T
     * with a 20000 ms period, it emits T+20000 and then waits 20000 ms.
     */
    var apiRefresher: Flow<Long> = restartTrigger.receiveAsFlow().transformLatest {
        emitAll(
            flow {
                // The loop ends only when transformLatest or the scope cancels it.
                while (currentCoroutineContext().isActive) {
                    if (timerPaused) {
                        delay(500)
                    } else {
                        emit(DateTimeUtils.currentTimeMillis() + refreshTimeout)
                        delay(refreshTimeout)
                    }
                }
            }
        )
    }

    fun refresh() {
        viewModelScope.launch {
            resumeRefresh()
            // restartTrigger is a rendezvous channel, so this send suspends until the refresher is
            // being collected, which happens once initialise has found a stop.
            restartTrigger.send(nonce())
        }
    }

    fun toggleFavourite() {
        // Checks the repository rather than viewState. The new value reaches viewState through
        // favouritesFlow in detailsFlow.
        viewModelScope.launch {
            val stop = viewState.stop ?: return@launch

            if (favouritesRepository.isFavourite(stop)) {
                favouritesRepository.unfavourite(stop)
            } else {
                favouritesRepository.favourite(stop)
            }
        }
    }

    fun pauseRefresh() {
        timerPaused = true
    }

    fun resumeRefresh() {
        timerPaused = false
    }

    // Uses the overridable string nonce when set, otherwise the default generator
    private fun nonce(): String =
        Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()

    @FeatureScope
    class Factory @Inject constructor(
        private val config: ConfigRepository,
        private val repository: StopsRepository,
        private val disruptionsRepository: DisruptionsRepository,
        private val favouritesRepository: FavouritesRepository,
    ) : ViewModelAssistedFactory<DepartureViewModel> {
        // Config maps are read once here, and initialise runs immediately, so loading begins as
        // soon as the view model is created.
        override fun create(handle: SavedStateHandle) = DepartureViewModel(
            config.configFeatures(),
            config.configSettings(),
            repository,
            disruptionsRepository,
            favouritesRepository,
            handle
        )
            .apply {
                initialise()
            }
    }
}
