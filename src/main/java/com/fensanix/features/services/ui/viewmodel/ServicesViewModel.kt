/*
 * Builds the services screen state from three sources: a category flow, a favourites flow and a
 * single network-change lookup. Every write to `viewState` is sent into a buffered channel, and
 * `state` turns that channel into a flow that starts in a loading state. The category href and the
 * network-change href are mirrored into `SavedStateHandle`. This lets `initialise`, which
 * `Factory` calls right after construction, restore whichever view was open. Loading the root
 * category also starts the favourites collector, which merges newly fetched favourite lines with
 * the items already shown.
 */
package com.fensanix.features.services.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.core.data.repository.toAbsHref
import com.fensanix.core.data.util.sortedJServiceListItem
import com.fensanix.core.data.util.sortedLine
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.ui.viewmodel.mapper.LineToServiceItemMapper
import com.fensanix.features.services.ui.viewmodel.mapper.ServicesViewStateMapper
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ServicesViewModel(private val servicesRepository: ServicesRepository,
                        private val linesRepository: LinesRepository,
                        private val favouritesRepository: FavouritesRepository,
                        private val viewStateMapper: ServicesViewStateMapper,
                        private val favouriteLineMapper: LineToServiceItemMapper,
                        private val savedState: SavedStateHandle): ViewModel() {

    class Factory @Inject constructor(private val servicesRepository: ServicesRepository,
                                      private val linesRepository: LinesRepository,
                                      private val favouritesRepository: FavouritesRepository): ViewModelAssistedFactory<ServicesViewModel> {

        override fun create(handle: SavedStateHandle): ServicesViewModel {
            // The mappers are created fresh for each instance, and `initialise` runs before the
            // view model is returned, so saved state is restored when the view model is created.
            return ServicesViewModel(servicesRepository, linesRepository, favouritesRepository, ServicesViewStateMapper(), LineToServiceItemMapper(), handle).apply { initialise() }
        }
    }

    // view state
    private val _state: Channel<ServicesViewState> = Channel(Channel.BUFFERED)
    /**
     * `SharingStarted.Eagerly` starts collecting the channel as soon as the view model exists, so
     * sends are consumed even before the UI subscribes.
     */
    val state: Flow<ServicesViewState> = _state
        .receiveAsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ServicesViewState(isLoading = true))

    // internal view state, use for map
    var viewState = ServicesViewState(isLoading = true)
        private set(value) {
            field = value
            // Each assignment launches its own coroutine to send the value, so the setter itself
            // never suspends the caller.
            viewModelScope.launch {
                _state.send(field)
            }
        }
        get() {
            // Reads the backing field, so each write shows up here at once, before its send has
            // been collected by `state`.
            return field
        }

    // saved state
    private var _loadId: String? = savedState["category_href"]
        set(value) {
            field = value
            savedState["category_href"] = value
        }
        get() {
            // Null is read as the root href `/`, so the `!!` on `_loadId` elsewhere never throws.
            return field ?: "/"
        }
    private var _changeHref: String? = savedState["change_href"]
        set(value) {
            field = value
            savedState["change_href"] = value
        }

    val changeHref: String? get() {
        return _changeHref
    }

    private var categoryJob: Job? = null
    private var favouritesJob: Job? = null

    private fun initialise() {
        // A saved change href means a network change was open, so that change is reloaded instead
        // of a category.
        when(changeHref) {
            null -> loadCategory(_loadId)
            else -> viewNetworkChange(changeHref!!)
        }
    }

        /** Load services for selected category. */
    fun loadCategory(href: String? = null) {
        // update id
        _loadId = href ?: "/"

        // Only the root category starts favourites, and other categories do not cancel a
        // favourites job that is already running.
        if (_loadId == "/")
            loadFavourites()

        // Only the latest category's updates should reach the mapper, so any earlier collection is
        // cancelled first.
        categoryJob?.cancel()
        categoryJob = viewModelScope.launch {
            // `launchIn(this)` makes the collection a child of `categoryJob`, so cancelling that
            // job stops it.
            servicesRepository.categoriesFlow(_loadId!!)
                .onEach {
                    viewState = viewStateMapper.invoke(viewState, it)
                }
                .launchIn(this)
        }
    }

    /** Refresh the category to load. */
    fun refresh() {
        viewModelScope.launch {
            // The full loading indicator shows only when nothing is listed or an error is present.
            // For example, 5 root items and no error give `false`, so the list stays visible while
            // `isRefreshing` is `true`.
            val showIndicator = (viewState.services?.root?.count ?: 0) == 0 || viewState.error != null
            // This method does not clear these flags after `refresh` returns.
            viewState = viewState.copy(isLoading = showIndicator, isRefreshing = true, error = null)
            servicesRepository.refresh(_loadId!!)
        }
    }

    /** Load and show a network change. */
    fun viewNetworkChange(changeHref: String) {
        // save state
        _changeHref = changeHref

        viewModelScope.launch {
            // Loading is flagged before the request is awaited, and every outcome below clears it.
            viewState = viewState.copy(isLoading = true)
            servicesRepository.getNetworkChange(changeHref)
                .onSuccess { change ->
                    viewState = viewState.copy(viewNetworkChange = ViewSingleChange(change), isLoading = false, isRefreshing = false, error = null)
                }
                .onFailure { error ->
                    if (error !is ApiResponse.ApiException) {
                        viewState = viewState.copy(viewNetworkChange = null, isLoading = false, isRefreshing = false)
                        return@onFailure
                    }
                    // Only `ApiException` failures produce an error state. Other failures only
                    // clear the loading flags.
                    viewState = viewState.copy(viewNetworkChange = null, isLoading = false, isRefreshing = false, error = ServicesViewError(error.error))
                }
        }
    }

    /** Filter the list of services. */
    fun onSearchTextChange(filter: String) {
        viewModelScope.launch {
            // An empty filter is stored as null. If `services` is null it stays null and only the
            // flags change.
            viewState = viewState.copy(services = viewState.services?.copy(filterText = if (filter.length <= 0) null else filter), isLoading = false, isRefreshing = false, error = null)
        }
    }


    /** Load favourites. */
    private fun loadFavourites() {
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch {
            // On each favourites emission, lines are fetched only for hrefs that have no item in
            // `viewState.favourites`, with both sides compared through `toAbsHref`. For example,
            // with favourites A and B and an item already shown for A, only B is fetched, and the
            // result is B's mapped item plus A's item. A failed fetch gives an empty list, so only
            // the surviving existing items remain.
            favouritesRepository.favouritesFlow()
                .onEach { favourites ->
                    // favourite service items currently in the view state
                    val favouriteLines = viewState.favourites
                    // load up favourited lines that have no service item yet
                    val lines = linesRepository.getLines(
                        favourites.lines.map { it.href }.filter { href -> favouriteLines.none { it.links?.self()?.uri()?.toAbsHref() == href.toAbsHref() } }.toTypedArray(),
                        includeAlerts = true,
                        includeChanges = true
                    )
                        .getOrNull()?.sortedLine() ?: emptyList()
                    // mixture of mapped lines and service items that are still favourited
                    val favouriteItems = favouriteLineMapper.invoke(lines)
                        .plus(favouriteLines.filter { favourites.lines.any { favourite -> it.links?.self()?.uri()?.toAbsHref() == favourite.href.toAbsHref() } })
                        .sortedJServiceListItem()
                    // Items whose href is no longer favourited were filtered out above, so they
                    // drop from the list here.
                    viewState = viewState.copy(favourites = favouriteItems)
                }
                .launchIn(this)
        }
    }

}
