/*
 * Drives the search screen: a SearchViewState is kept in a MutableStateFlow and read through state
 * or viewState. Each call to search cancels the running job and saves the term to the
 * SavedStateHandle. An empty query then goes back to the recents view, while any other query
 * starts a debounced repository search whose result or error replaces the state. The Factory calls
 * initialise right after construction, so recents, and for Full searches with thingsToDo enabled
 * also attractions, start loading at once. recordRecent and clearRecents write through to the
 * repository.
 */
package com.fensanix.features.omni_search.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.features.omni_search.api.SearchRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.mapping.ui.util.asLatLng

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel(
    private val searchRepository: SearchRepository,
    val locationRepository: LocationRepository,
    private val features: Map<ConfigFeatureKey, Boolean>,
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(SearchViewState())

    val state: Flow<SearchViewState> = _state
    val viewState: SearchViewState get() = _state.value

    /**
     * Reads the stored ordinal under "search.type", falling back to index 0, the first entry; an
     * index beyond the entries list throws.
     */
    private val searchType: ISearchUiModule.Companion.SearchType =
        ISearchUiModule.Companion.SearchType.entries[
            savedState.get<Int>("search.type") ?: 0
        ]

    var searchTerm: String = savedState.get<String>("search.term")
        ?: ""
        /**
         * Writing through to the SavedStateHandle lets the term survive process recreation.
         */
        private set(value) {
            field = value
            savedState["search.term"] = field
        }

    /**
     * Starts as a bare Job, so the first cancel in search has something to cancel before any
     * launch has run.
     */
    private var searchTask: Job = Job()

    private fun initialise() {
        searchTask = viewModelScope.launch {
            val loc = locationRepository.lastLocation?.location?.asLatLng()
            // Resets to the empty-query view with the repository's current recents and no results
            // or error.
            _state.update {
                it.copy(
                    "",
                    searchRepository.recents,
                    null,
                    false,
                    searchType,
                    null
                )
            }

            // Attractions are fetched only for Full searches; a missing thingsToDo key counts as
            // off.
            if (searchType != ISearchUiModule.Companion.SearchType.Full || features[ConfigFeatureKey.thingsToDo] != true) {
                return@launch
            }

            // An Error result is ignored, so the recents view set above remains.
            when (val result = searchRepository.searchAttractions("", loc)) {
                is SearchRepository.Result.Success -> {
                    _state.update {
                        it.copy("", searchRepository.recents, result.items, false, searchType, null)
                    }
                }

                is SearchRepository.Result.Error -> {}
            }
        }
    }

    fun search(query: String) {
        // Cancelling first stops a slower, older query from overwriting the state after a newer
        // one.
        searchTask.cancel()
        searchTerm = query

        if (query.isEmpty()) {
            initialise()
            return
        }

        searchTask = viewModelScope.launch {
            val loc = locationRepository.lastLocation?.location?.asLatLng()
            _state.update {
                // Shows the query as loading and clears earlier results before the debounce wait.
                SearchViewState(query, emptyList(), null, true, searchType, null)
            }

            // Debounce: a new keystroke within 250 ms cancels this job during the delay, and
            // ensureActive rechecks before the network call.
            delay(250)
            ensureActive()

            // Bit flags of result categories: 1 = departures, 2 = timetables, 4 = attractions
            val filter = if (searchType == ISearchUiModule.Companion.SearchType.Full) {
                // Example: a Full search with both features on gives 1|2|4 = 7, with only
                // thingsToDo on it gives 5, and a non-Full search always gives 1.
                var flags = 1
                if (features[ConfigFeatureKey.serviceTimetable] == true) {
                    flags = flags or 2
                }
                if (features[ConfigFeatureKey.thingsToDo] == true) {
                    flags = flags or 4
                }
                flags
            } else {
                1
            }

            when (val result = searchRepository.search(query, filter, loc)) {
                is SearchRepository.Result.Success -> {
                    _state.update {
                        // Keeps the recents already in state and clears the loading flag.
                        it.copy(query, it.recents, result.items, false, searchType, null)
                    }
                }
                is SearchRepository.Result.Error -> {
                    _state.update {
                        // The error path builds a fresh state with empty recents and no results.
                        SearchViewState(
                            query, emptyList(), null, false, searchType,
                            SearchViewError(result.error)
                        )
                    }
                }
            }
        }
    }

    fun recordRecent(recent: Any?) {
        // Maps the chosen item to the string stored as a recent; null or any other type is
        // ignored.
        val candidate = when (recent) {
            is String -> recent
            is Line -> recent.longName
            is SearchPlace -> recent.commonName
            is Attraction -> recent.title
            else -> return
        }

        searchRepository.recordRecent(candidate)
    }

    fun clearRecents() {
        searchRepository.clearRecents()
        // The repository is cleared at once, and only the state update is launched.
        viewModelScope.launch {
            _state.update {
                it.copy(recents = emptyList())
            }
        }
    }

    /**
     * Supplies the injected dependencies, while each creation receives its own SavedStateHandle.
     */
    class Factory @Inject constructor(
        private val searchRepository: SearchRepository,
        private val locationRepository: LocationRepository,
        @Config private val features: Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
    ) : ViewModelAssistedFactory<SearchViewModel> {

        override fun create(handle: SavedStateHandle): SearchViewModel {
            return SearchViewModel(searchRepository, locationRepository, features, handle)
                .apply {
                    // initialise must run here, because the constructor itself never loads the
                    // initial state.
                    this.initialise()
                }
        }
    }
}
