/*
 * Drives a favourites screen by subscribing to the repository's favourites flow and rebuilding the
 * view state on every emission. Each emission runs reload, which turns favourite line and stop
 * links into full objects, reusing any already fetched, and wraps journey links as SavedJourney
 * values. The result is published as one ViewState, with the last error seen during that reload
 * attached. Refresh and unfavourite calls pass straight to the repository and do not touch the
 * state themselves.
 */
package com.fensanix.features.favourites.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.repository.toAbs
import com.fensanix.core.data.util.sortedLine
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.core.data.repository.toAbsHref
import com.fensanix.moose.util.toAbsLink

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class FavouritesViewModel internal constructor(
    private val favouritesRepository: FavouritesRepository,
    private val userRepository: UserRepository,
    private val linesRepository: LinesRepository,
    private val stopsApi: StopsApiService,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /**
     * The initial state shows loading, and its login flag is read once here; reload reads the flag
     * again each time it runs.
     */
    private val _state = MutableStateFlow(
        ViewState(
            isLoggedIn = userRepository.isLoggedIn(),
            isLoading = true
        )
    )

    val state: Flow<ViewState> = _state

    /**
     * The cast succeeds because state is backed by _state, which is a MutableStateFlow.
     */
    val viewState: ViewState get() = (state as StateFlow<ViewState>).value

    /**
     * Both caches only grow. Unfavourited items stay cached and are hidden by the filters in
     * reload.
     */
    private var cachedLines: List<Line> = mutableListOf()
    private var cachedStops: ArrayList<Stop> = ArrayList()

    /**
     * Each call adds another collector, so a second call would make every emission reload twice.
     * Factory calls it once at creation.
     */
    fun initialise() {
        viewModelScope.launch {
            favouritesRepository
                .favouritesFlow()
                .onEach { favouritesLinks -> reload(favouriteLinks = favouritesLinks) }
                .launchIn(this)
        }
    }

    fun refresh() =
        favouritesRepository.refresh()

    fun unfavourite(stop: Stop) =
        favouritesRepository.unfavourite(stop = stop)

    fun unfavourite(line: Line) =
        favouritesRepository.unfavourite(line = line)

    fun unfavourite(journey: SavedJourney) =
        favouritesRepository.unfavourite(journey = journey)

    /**
     * Holds the most recent failure only, so a later stop error overwrites an earlier lines error.
     */
    suspend fun reload(favouriteLinks: FavouritesRepository.Favourites) {
        var err: ApiResponse.Error? = null

        // Lines
        val linesToGet = favouriteLinks.lines
            .mapNotNull { linkHref ->
                val isNotInCache = cachedLines.none {
                    // Cached hrefs are made absolute before they are compared with the favourite
                    // link's href as given.
                    toAbsHref(href = it.href) == linkHref.href
                }
                if (isNotInCache) {
                    toAbs(linkHref).href
                } else {
                    null
                }
            }
        // All uncached lines are requested in one call and appended on success. A failure sets err
        // only when it is an ApiException; any other failure leaves err unchanged.
        linesRepository.getLines(linesToGet.toTypedArray(), includeAlerts = false, includeChanges = false).fold(
            onSuccess = { lineIndex ->
                cachedLines += lineIndex
            },
            onFailure = { err = (it as? ApiResponse.ApiException)?.error },
        )
        // Keeps only cached lines that are still favourites. For example, if the cache holds A and
        // B but the favourites list only A, only A is shown.
        val lines = cachedLines
            .filter { favouriteLinks.lines.contains(it.href.toAbsLink()) }

        // Stops
        favouriteLinks.stops
            .map { linkHref ->
                viewModelScope.async {
                    // Each uncached stop is fetched in its own coroutine in viewModelScope, and
                    // awaitAll waits for all of them before the filter below.
                    val isNotInCache = cachedStops.none {
                        toAbsHref(href = it.href) == linkHref.href
                    }
                    if (isNotInCache) {
                        val response = stopsApi.getStop(linkHref.href)
                        if (response is ApiResponse.Success) {
                            cachedStops.add(response.data)
                        } else if (response is ApiResponse.Error) {
                            err = response
                        }
                    }
                }
            }.awaitAll()
        // This filter works like the lines filter, so stops that are no longer favourites are
        // dropped from the view even though they stay in the cache.
        val stops = cachedStops
            .filter { favouriteLinks.stops.contains(it.href.toAbsLink()) }

        // Journeys
        val journeys = favouriteLinks.plans.map { linkHref ->
            SavedJourney(linkHref.href)
        }

        // Update view state
        _state.update { state ->
            state.copy(
                isLoading = false,
                isLoggedIn = userRepository.isLoggedIn(),
                journeys = journeys,
                stops = stops,
                timetables = lines.sortedLine(),
                error = err,
            )
        }
    }

    /**
     * Supplies the HalApi-qualified stops service and calls initialise, so collection starts as
     * soon as the view model is created.
     */
    class Factory @Inject constructor(
        private val favouritesRepository: FavouritesRepository,
        private val userRepository: UserRepository,
        private val linesRepository: LinesRepository,
        @HalApi private val stopsApi: StopsApiService,
    ) : ViewModelAssistedFactory<FavouritesViewModel> {
        override fun create(handle: SavedStateHandle): FavouritesViewModel =
            FavouritesViewModel(
                favouritesRepository = favouritesRepository,
                userRepository = userRepository,
                stopsApi = stopsApi,
                linesRepository = linesRepository,
                savedState = handle,
            ).apply {
                initialise()
            }
    }
}
