/*
 * Holds the screen state for one timetable: it fetches the timetable at a link kept in the
 * SavedStateHandle, turns the response into a TimetableViewState with ViewStateMapper, and adds an
 * export asset fetched from the service's assets link. Each new state is assigned to viewState,
 * whose setter pushes it through a buffered channel into the state StateFlow. Because of that hop,
 * getViewState can lag behind viewState. initialise, reloadTimetable and reload share one loadJob
 * and cancel the earlier load before starting another. Favourite toggles are stored in the
 * repository and also announced on action.
 */
package com.fensanix.features.timetables.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.damnhandy.uri.template.UriTemplate
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.lines.DirectionObject
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.features.timetables.ui.viewmodel.mapper.ViewStateMapper
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.framework.util.asApiString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

class TimetableViewModel(
    private val api: LinesApiService,
    private val favouritesRepository: FavouritesRepository,
    private val mapper: ViewStateMapper,
    private val dispatcher: Dispatchers,
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * shareIn has no replay here, so actions emitted before action gets its first collector are
     * not delivered.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)

    private val _state =
        Channel<TimetableViewState>(capacity = Channel.BUFFERED)
    /**
     * Starting eagerly with a loading state means state always has a value, so getViewState can
     * read it before anything has been sent.
     */
    val state: Flow<TimetableViewState> = _state.receiveAsFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        TimetableViewState(isLoading = true)
    )

    fun getViewState(): TimetableViewState {
        // stateIn returns a StateFlow, so this cast holds while state is built as above; the value
        // is the last state the channel delivered.
        return (state as StateFlow<TimetableViewState>).value
    }

    internal var viewState: TimetableViewState =
        TimetableViewState()
        /**
         * Each assignment is sent in its own coroutine on the main dispatcher, so code on Default
         * or IO sees the new value through viewState at once but through getViewState only later.
         */
        private set(value) {
            field = value
            viewModelScope.launch(Dispatchers.Main) {
                _state.send(value)
            }
        }

    val favourites: Flow<FavouritesRepository.Favourites> = favouritesRepository.favouritesFlow()

    private var loadJob: Job? = null

    /**
     * Kept under extra.href in the SavedStateHandle, so the current link, including one set by
     * reloadTimetable, is restored with the saved state.
     */
    private var _timetableHref: String? = savedState.get<String>("extra.href")
        set(value) {
            field = value
            savedState["extra.href"] = value
        }

    /**
     * Read from service.id and passed to the mapper with every loaded timetable.
     */
    private var _selectedLine: String? = savedState.get<String>("service.id")
        set(value) {
            field = value
            savedState["service.id"] = value
        }

    val timetableHref: String
        get() = _timetableHref.orEmpty()

    fun initialise() {
        // Without a saved link nothing can be loaded, so the screen goes straight to a fatal
        // error.
        val timetableHref = _timetableHref ?: run {
            viewState = getViewState().copy(
                viewError = ViewError.FatalError,
                isLoading = false,
                nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
            )
            return
        }

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadTimetable(timetableHref)
        }
    }

    fun reloadTimetable(directionObject: DirectionObject, date: LocalDate = LocalDate.now()) {
        // The loaded timetable's switch link is preferred as the template. Before any timetable
        // has loaded, the current link is used instead, and with neither link the call does
        // nothing.
        val href = getViewState().timetable?.links?.switch?.href ?: _timetableHref ?: return
        val template = UriTemplate.fromTemplate(href)
        val link = template
            .set("direction", directionObject.type)
            .set("date", date.asApiString())
            .expand()

        // A link equal to the current one is not loaded again, so choosing the same direction and
        // date keeps the shown timetable.
        if (link != _timetableHref) {
            loadJob?.cancel()
            loadJob = viewModelScope.launch(Dispatchers.Default) {
                // The new link is saved before loading, so a later reload retries it even if this
                // load fails.
                _timetableHref = link

                viewState = getViewState().copy(
                    direction = directionObject,
                    selectedDate = date,
                    isLoading = true,
                    viewError = null,
                    nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
                )

                loadTimetable(link)
            }
        }
    }

    fun reload() {
        val href = _timetableHref ?: return

        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            viewState = getViewState().copy(
                isLoading = true,
                viewError = null,
                nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
            )

            loadTimetable(href)
        }
    }

    suspend fun loadTimetable(timetableHref: String): Unit = withContext(Dispatchers.IO) {
        val response = api.getTimetable(timetableHref)
        // Any non-success response ends loading with an ApiError; the cast gives null when the
        // response is not an ApiResponse.Error.
        if (response !is ApiResponse.Success) {
            viewState = viewState.copy(
                viewError = ViewError.ApiError(response as? ApiResponse.Error),
                isLoading = false,
                nonce = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()
            )
            return@withContext
        }

        // Built on the last state set (the direction and date asked for), not on the flow's value,
        // which may not have caught up with it yet.
        var nextState = mapper(favouritesRepository, viewState, response.data, _selectedLine)
        // Example: assets effective yesterday, today and next week sort newest first as next week,
        // today, yesterday, and the first one before tomorrow is today's. If none is effective by
        // tomorrow, export becomes null.
        nextState.service?.links?.assets?.let { assets ->
            val assetsResponse = api.getAssets(assets.href)
            // If the assets request fails, the export link of the mapper's state is kept.
            if (assetsResponse is ApiResponse.Success) {
                // Newest timetable asset that is effective by tomorrow
                nextState = nextState.copy(
                    export = assetsResponse.data.links?.timetable
                        ?.sortedBy { it.effectiveFrom }
                        ?.reversed()
                        ?.firstOrNull { it.effectiveFrom.isBefore(LocalDate.now().plusDays(1)) }
                )
            }
        }

        // The state is published once, after the assets request, so the screen never gets the
        // mapped timetable without its export link.
        viewState = nextState
    }


    fun toggleFavourite() {
        viewModelScope.launch(Dispatchers.Default) {
            // There is nothing to toggle until a timetable has loaded.
            val toFavourite = viewState.timetable ?: return@launch

            // Whether to add or remove is decided by the repository's answer, not by the favourite
            // flag in viewState.
            if (favouritesRepository.isFavourite((toFavourite))) {
                favouritesRepository.unfavourite(toFavourite)
                _action.emit(ViewAction.TimetableUnFavourited(toFavourite))
                viewState = viewState.copy(favourite = false)
            } else {
                favouritesRepository.favourite(toFavourite)
                _action.emit(ViewAction.TimetableFavourited(toFavourite))
                viewState = viewState.copy(favourite = true)
            }
        }
    }

    /**
     * Takes the API and repository from injection, while each view model gets a new
     * ViewStateMapper.
     */
    @FeatureScope
    class Factory @Inject constructor(
        @HalApi val api: LinesApiService,
        val favouritesRepository: FavouritesRepository
    ) :
        ViewModelAssistedFactory<TimetableViewModel> {
        override fun create(handle: SavedStateHandle): TimetableViewModel {
            return TimetableViewModel(
                api,
                favouritesRepository,
                ViewStateMapper(),
                Dispatchers,
                handle
            ).apply {
                // initialise runs right after construction, so every view model this factory
                // creates starts its first load, or shows its fatal error, at once.
                initialise()
            }
        }
    }

}
