/*
 * Holds the state for a line picker screen and updates it as the user types. With the
 * exploreLiveBusesSearch flag off, initialise loads every line once and each query is filtered in
 * memory. With the flag on, it loads the user's favourite lines and sends each query to the lines
 * repository. Every change goes through one MutableStateFlow, and each new query cancels the
 * running search job so only the latest query's result is written. The Factory builds the view
 * model with an empty LinesViewState and calls initialise straight away.
 */
package com.fensanix.features.explore.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.lines.Line
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.util.sortedLine
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.moose.util.ServiceLineFilter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LineSelectionViewModel(
    defaultState: LinesViewState,
    private val linesRepository: LinesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val features: Map<ConfigFeatureKey, Boolean>,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * _state is the only writable copy; state exposes the same object read-only as a Flow.
     */
    private val _state = MutableStateFlow(defaultState)
    val state: Flow<LinesViewState> = _state

    /**
     * Casts state back to StateFlow to read the current value synchronously; the cast holds
     * because state is always _state.
     */
    val viewState: LinesViewState get() = (state as StateFlow<LinesViewState>).value

    /**
     * Filled only when refreshLines succeeds; until then local searches filter an empty list and a
     * blank query shows no lines.
     */
    private var allLines: List<Line> = listOf()
    /**
     * Built once, so the operatorNames flag is read only at construction; a missing key counts as
     * false.
     */
    private val searchFilter: ServiceLineFilter =
        ServiceLineFilter(features[ConfigFeatureKey.operatorNames] ?: false)

    /**
     * Both start as plain Job instances that were never launched, so cancel can be called before
     * the first real launch.
     */
    private var searchJob: Job = Job()
    private var favouritesJob: Job = Job()

    /**
     * Marks the state as searching, then picks the data source from the flag; Factory.create calls
     * it once.
     */
    fun initialise() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    isSearching = true
                )
            }

            // A missing flag counts as false and selects the full-list path.
            if (features[ConfigFeatureKey.exploreLiveBusesSearch] ?: false) {
                refreshFavourites()
            } else {
                refreshLines()
            }
        }
    }

    fun search(query: String) {
        if (features[ConfigFeatureKey.exploreLiveBusesSearch] ?: false) {
            searchApi(query)
            return
        }
        searchLocal(query)
    }

    private fun searchLocal(searchQuery: String) {
        searchJob.cancel()
        // A blank query replaces the whole state rather than copying it, dropping query, error and
        // loading flags and keeping only allLines.
        if (searchQuery.isBlank()) {
            _state.update {
                LinesViewState(
                    lines = allLines
                )
            }
            return
        }

        searchJob = viewModelScope.launch {
            if (searchQuery.isBlank()) return@launch

            _state.update {
                it.copy(
                    query = searchQuery,
                    isLoading = true,
                    isSearching = false
                )
            }
            // Debounce input before filtering
            delay(250)
            ensureActive()

            // Runs only if no newer keystroke cancelled this job during the 250 ms delay.
            val filteredLines = allLines.filter { searchFilter(searchQuery, it) }
            _state.update {
                it.copy(
                    lines = filteredLines,
                    query = searchQuery,
                    isLoading = false,
                    isSearching = false,
                    error = null
                )
            }
        }
    }

    private fun searchApi(searchQuery: String) {
        // The favourites load is cancelled too, so a late favourites result cannot overwrite the
        // search results that follow.
        favouritesJob.cancel()
        searchJob.cancel()

        // Clearing the query brings the favourites back instead of showing an empty list.
        if (searchQuery.isBlank()) {
            refreshFavourites()
            return
        }

        searchJob = viewModelScope.launch {
            if (searchQuery.isBlank()) return@launch

            _state.update {
                it.copy(
                    query = searchQuery,
                    isLoading = true,
                    isSearching = false
                )
            }
            // Debounce input before querying the API
            delay(250)
            ensureActive()

            // The ensureActive call in each branch drops the result if a newer query cancelled
            // this job while the request was in flight.
            linesRepository.searchLines(searchQuery, false, false).fold(
                onSuccess = { results ->
                    ensureActive()
                    _state.update {
                        it.copy(
                            lines = results,
                            query = searchQuery,
                            isLoading = false,
                            isSearching = false,
                            error = null
                        )
                    }
                },
                onFailure = { error ->
                    ensureActive()
                    val apiError = error as? ApiResponse.ApiException
                    _state.update {
                        it.copy(
                            query = searchQuery,
                            isLoading = false,
                            isSearching = false,
                            error = ViewError(apiError?.error)
                        )
                    }
                }
            )
        }
    }

    /**
     * Not stored in a job, so later searches never cancel this load.
     */
    private fun refreshLines() {
        viewModelScope.launch {
            linesRepository.getAllLines(false, false).fold(
                onSuccess = { results ->
                    allLines = results
                    _state.update {
                        // StateFlow drops updates equal to the current value; a changed nonce lets
                        // a finished load count as new even when the data is unchanged.
                        it.copy(
                            lines = allLines,
                            query = null,
                            isLoading = false,
                            isSearching = false,
                            error = null,
                            nonce = stringNonce()
                        )
                    }
                },
                onFailure = { error ->
                    _state.update {
                        it.copy(
                            query = null,
                            isLoading = false,
                            isSearching = false,
                            error = ViewError((error as? ApiResponse.ApiException)?.error),
                            nonce = stringNonce()
                        )
                    }
                }
            )
        }
    }

    /**
     * Stored in favouritesJob so searchApi can cancel it when the user starts typing.
     */
    private fun refreshFavourites() {
        favouritesJob = viewModelScope.launch {
            val favourites = favouritesRepository.getFavourites()

            val favouriteLines = favourites
                .lines
                .map { it.href }
                .toTypedArray()
            // With no favourites, the state resets to the empty default without a network call,
            // which also clears any query or error.
            if (favouriteLines.isEmpty()) {
                _state.update {
                    LinesViewState()
                }
                return@launch
            }

            linesRepository.getLines(favouriteLines, includeAlerts = false, includeChanges = false).fold(
                onSuccess = { lines ->
                    _state.update {
                        // Setting lines to null while filling favourites sorted by sortedLine lets
                        // the screen show favourites rather than stale search results.
                        it.copy(
                            lines = null,
                            favourites = lines.sortedLine(),
                            query = null,
                            isLoading = false,
                            isSearching = false,
                            error = null,
                            nonce = stringNonce()
                        )
                    }
                },
                onFailure = { error ->
                    _state.update {
                        // Keeps the previous lines and favourites and only adds the error.
                        it.copy(
                            query = null,
                            isLoading = false,
                            isSearching = false,
                            error = ViewError((error as? ApiResponse.ApiException)?.error),
                            nonce = stringNonce()
                        )
                    }
                }
            )
        }
    }

    // Uses the configured string nonce provider, falling back to the default one
    private fun stringNonce(): String =
        (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())

    /**
     * Supplies the repositories and the feature map injected under the Config qualifier.
     */
    class Factory @Inject constructor(
        private val linesRepository: LinesRepository,
        private val favouritesRepository: FavouritesRepository,
        @Config private val features: Map<ConfigFeatureKey, Boolean>,
    ) : ViewModelAssistedFactory<LineSelectionViewModel> {

        // Always starts from an empty LinesViewState and starts loading before returning the view
        // model.
        override fun create(handle: SavedStateHandle): LineSelectionViewModel {
            return LineSelectionViewModel(
                LinesViewState(),
                linesRepository,
                favouritesRepository,
                features,
                handle
            ).also { it.initialise() }
        }
    }
}
