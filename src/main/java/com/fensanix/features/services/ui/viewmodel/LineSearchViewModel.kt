/*
 * Holds the state for a screen that shows the user's favourite lines and lets them search all
 * lines, exposed as one LinesViewState flow. Factory builds the view model and calls initialise,
 * which turns loading on and starts a collector on the favourites flow. Each favourites emission
 * fetches those lines, sorts and maps them into state. search replaces any running search with a
 * delayed query request, and refresh re-runs either the stored search or the favourites collector.
 * Both requests read the passengerDisruptions flag, which counts as false when missing from the
 * map.
 */
package com.fensanix.features.services.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.util.sortedLine
import com.fensanix.features.services.ui.viewmodel.mapper.LineToServiceItemMapper
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LineSearchViewModel(
    defaultState: LinesViewState,
    private val features: Map<ConfigFeatureKey, Boolean>,
    private val linesRepository: LinesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val lineMapper: LineToServiceItemMapper,
    private val savedState: SavedStateHandle,
): ViewModel() {
    private val _state = MutableStateFlow(defaultState)
    val state : Flow<LinesViewState> = _state

    private val favourites = favouritesRepository.favouritesFlow()
    /**
     * Starts as a plain Job so the first cancel in refreshFavourites has something to cancel. Each
     * refresh swaps in a new collector, so at most one runs at a time.
     */
    private var favouritesJob: Job = Job()
    private fun refreshFavourites() {
        favouritesJob.cancel()
        // Every emission from the favourites flow triggers a new getLines call for the hrefs of
        // the favourite lines.
        favouritesJob = favourites.onEach { favourites ->
            val favouriteHrefs = favourites.lines.map {it.href}.toTypedArray()
            linesRepository.getLines(
                favouriteHrefs,
                includeAlerts = features[ConfigFeatureKey.passengerDisruptions] ?: false,
                includeChanges = true
            ).fold(
                { lines ->
                    val processedLines = lines.sortedLine()

                    // Success clears any earlier error and stores a new nonce, taken from
                    // Nonce.stringNonce when it is set and otherwise from a new _StringNonce.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            favourites = lineMapper(processedLines),
                            error = null,
                            nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
                        )
                    }
                },

                { error ->
                    if (error is ApiResponse.ApiException) {
                        // Only ApiException failures are shown. Any other failure only ends
                        // loading and leaves the rest of the state as it was.
                        _state.update {
                            it.copy(
                                isLoading = false,
                                error =
                                ServicesViewError(
                                    error.error
                                ),
                                nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
                            )
                        }
                    } else {
                        _state.update { it.copy(isLoading = false) }
                    }
                }
            )
        }.launchIn(viewModelScope)
    }

    private var searchJob: Job = Job()
    fun search(query: String) {
        // The previous search coroutine is cancelled and stops at its next suspension point, such
        // as the delay below.
        searchJob.cancel()
        searchJob = viewModelScope.launch {
            // Only a fully empty query clears the search. A query of spaces takes the search
            // branch here, while refresh treats it as no query.
            if (query.isEmpty()) {
                _state.update { it.copy(searchResults = null, query = null, isSearching = false, isLoading = false) }
            } else {
                _state.update { it.copy(query = query, isSearching = true, isLoading = false) }
                // Acts as a debounce. Typing "a", "ab", "abc" quickly cancels the first two jobs
                // during their delay, so only "abc" reaches searchLines.
                delay(250)

                ensureActive()
                linesRepository.searchLines(
                    query = query,
                    includeAlerts = features[ConfigFeatureKey.passengerDisruptions] ?: false,
                    includeChanges = true
                ).fold(
                    //Send result to UI
                    { lines ->
                        _state.update {
                            it.copy(
                                searchResults = lineMapper(lines),
                                query = query,
                                isSearching = false,
                                isLoading = false,
                                error = null,
                            )
                        }
                    },
                    { error ->
                        _state.update {
                            // Previous searchResults are kept on failure. A failure other than
                            // ApiException sets error to null here, whereas the favourites path
                            // leaves error unchanged.
                            it.copy(
                                query = query,
                                isSearching = false,
                                isLoading = false,
                                error = (error as? ApiResponse.ApiException)?.let { e ->
                                    ServicesViewError(
                                        e.error
                                    )
                                }
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * A null or blank stored query restarts the favourites collector; any other query re-runs
     * search, including its 250 ms delay. Neither path sets isLoading.
     */
    fun refresh() {
        viewModelScope.launch {
            val query = viewState.query
            if (query.isNullOrBlank()) {
                refreshFavourites()
            } else {
                search(query)
            }
        }
    }

    /**
     * Called once, from Factory.create, right after construction.
     */
    private fun initialise() {
        viewModelScope.launch {
            // Stays true until the first favourites result or failure arrives.
            _state.update { it.copy(isLoading = true) }
            refreshFavourites()
        }
    }

    /**
     * Features and repositories come from injection; only the SavedStateHandle differs per created
     * view model.
     */
    class Factory @Inject constructor(
        @Config private val features: Map<ConfigFeatureKey, Boolean>,
        private val linesRepository: LinesRepository,
        private val favouritesRepository: FavouritesRepository,
    ): ViewModelAssistedFactory<LineSearchViewModel> {
        override fun create(handle: SavedStateHandle): LineSearchViewModel {
           return LineSearchViewModel(
                LinesViewState(),
                features,
                linesRepository,
               favouritesRepository,
                LineToServiceItemMapper(),
               handle
            ).apply {
               initialise()
            }
        }
    }

    /**
     * Reads the current state synchronously by casting state back to StateFlow, which holds
     * because state is the MutableStateFlow _state.
     */
    val viewState: LinesViewState
        get() = (state as StateFlow<LinesViewState>).value
}
