/*
 * Runs place searches through the search API and publishes each SearchViewState through a buffered
 * channel. That channel is turned into an eagerly started StateFlow whose first value is a loading
 * state. Every update copies the latest value read back from that StateFlow, so fields not named
 * in a copy carry over. A new search cancels the running one, and the first non-null user location
 * repeats the current term. Lines are loaded once when the factory creates the model and are
 * exposed through linesFlow.
 */
package com.fensanix.features.search.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.search.SearchApiService
import com.fensanix.api.features.search.SearchResultsApiEmbeds
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Calls API to fetch data and holds search state. See [SearchViewState] for definition.
 */
class SearchViewModel(
    private val api: SearchApiService,
    private val linesRepository: LinesRepository,
    private val favouritesRepository: FavouritesRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * The running search, cancelled when a new search starts.
     */
    private var lastSearch: Job? = null
    /**
     * Sends suspend only once the buffer is full, and receiveAsFlow hands each value to a single
     * collector, the stateIn below.
     */
    private val _state = Channel<SearchViewState>(Channel.BUFFERED)
    val state: Flow<SearchViewState> = _state.receiveAsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, SearchViewState(isLoading = true))
    /**
     * The cast holds because stateIn returns a StateFlow, and reading value gives the latest state
     * without collecting.
     */
    val viewState: SearchViewState
        get() = (state as StateFlow<SearchViewState>).value
    var searchTerm: String = ""
        private set

    private var _viewState: SearchViewState = SearchViewState()
        set(value) {
            field = value
            viewModelScope.launch {
                _state.send(value)
            }
        }

    /**
     * The user's location. On first non-null value, the current search term is searched again
     * nearby.
     */
    var userLocation: LatLng? = null
        set(value) {
            // Only the null-to-non-null transition reruns the search. The field is set before
            // calling search, so the search builds its location string from the new value.
            if (field == null && value != null) {
                // Run a search nearby for the current search term.
                field = value
                search(searchTerm)
            }
            // Later location changes are only stored and take effect on the next search.
            field = value
        }

    val favourites: Flow<FavouritesRepository.Favourites> = favouritesRepository.favouritesFlow()

    private fun initialise() {
        refreshLines()
    }

    /**
     * Sets [searchTerm] and runs search function on [api].
     * Updates the [_state] with the response.
     * Cancels the previous search and runs async.
     */
    fun search(query: String) {
        // Cancel the previous job.
        lastSearch?.cancel()
        // searchTerm is assigned inside the job, so it changes when the coroutine runs, not when
        // search is called.
        lastSearch = viewModelScope.launch {
            searchTerm = query
            if (query.isNotBlank()) {
                _state.send(viewState.copy(term = query, isLoading = true, error = null))
                // The location is sent as "latitude,longitude", for example 51.5,-0.1, and as an
                // empty string when no location is known.
                val location = userLocation?.let { "${it.latitude},${it.longitude}" } ?: ""
                when (val result = api.searchPlaces(query, location)) {
                    is ApiResponse.Success -> {
                        val embeds: SearchResultsApiEmbeds? = result.data.embeds
                        // Missing embeds or places become an empty list, so a success always ends
                        // with non-null results.
                        val places = embeds?.place ?: emptyList()
                        _state.send(viewState.copy(isLoading = false, results = places, error = null))
                    }
                    is ApiResponse.Error -> {
                        // The copy keeps the earlier term and results; only the loading flag and
                        // the error change.
                        _state.send(viewState.copy(isLoading = false, error = SearchViewError(result)))
                    }
                }
            } else {
                // A blank query clears the term and results without calling the API.
                _state.send(viewState.copy(term = "", results = null, isLoading = false, error = null))
            }
        }
    }

    val linesFlow: MutableStateFlow<List<Line>?> = MutableStateFlow(null)
    fun refreshLines() {
        viewModelScope.launch {
            val result = linesRepository
                .getAllLines(true, true)
            // A failed result is dropped, leaving linesFlow at its last value, which is null until
            // the first success.
            if (result.isSuccess) {
                val lines = result.getOrThrow()
                linesFlow.emit(lines)
            }
        }
    }

    class Factory @Inject constructor(
        @HalApi val api: SearchApiService,
        val linesRepository: LinesRepository,
        val favouritesRepository: FavouritesRepository,
    ) : ViewModelAssistedFactory<SearchViewModel> {
        /**
         * initialise runs once for each created model and starts the first lines load.
         */
        override fun create(handle: SavedStateHandle): SearchViewModel {
            return SearchViewModel(api, linesRepository, favouritesRepository, handle).apply {
                initialise()
            }
        }
    }
}
