package com.fensanix.features.attractions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionType
import com.fensanix.api.features.content.AttractionsApiService
import com.fensanix.api.features.content.Event
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * What's on, shared by the events and attractions tabs of one screen: the coming events, the
 * attractions and their categories, plus the search term and the selected categories that filter
 * both lists. The search term and categories survive the screen being recreated.
 */
class EventsViewModel(
    private val api: AttractionsApiService,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Not scoped: every injection gets its own factory, all around the one api service.
     */
    class Factory @Inject constructor(@HalApi private val api: AttractionsApiService) :
        ViewModelAssistedFactory<EventsViewModel> {
        /**
         * The first load starts here, so it is under way when the screen starts collecting.
         */
        override fun create(handle: SavedStateHandle) = EventsViewModel(api, handle).apply { initialise() }
    }

    private val _state = MutableStateFlow(EventsViewState())
    val state: StateFlow<EventsViewState> = _state.asStateFlow()

    private val _filterTerm = MutableStateFlow(savedState.get<String>(KEY_FILTER_TERM).orEmpty())
    val filterTerm: StateFlow<String> = _filterTerm.asStateFlow()

    private val _selectedCategories = MutableStateFlow<List<AttractionType>>(
        savedState.get<ArrayList<AttractionType>>(KEY_SELECTED_CATEGORIES).orEmpty()
    )
    val selectedCategories: StateFlow<List<AttractionType>> = _selectedCategories.asStateFlow()

    /**
     * The last failure of each request; the state shows the events one first. A successful load of
     * one part clears only its own error.
     */
    private var eventsError: ApiResponse.Error? = null
    private var attractionsError: ApiResponse.Error? = null

    /**
     * Loads events and attractions together, showing the full loading state until both answered.
     */
    fun initialise() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            coroutineScope {
                launch { loadEvents() }
                launch { loadAttractions() }
            }
            _state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Reloads the events under the refresh indicator. Attractions that never loaded are retried
     * with them, so a retry from either tab recovers the whole screen.
     */
    fun refreshEvents() {
        viewModelScope.launch {
            _state.update { it.copy(eventsRefreshing = true) }
            coroutineScope {
                launch { loadEvents() }
                if (_state.value.attractions == null) {
                    launch { loadAttractions() }
                }
            }
            _state.update { it.copy(eventsRefreshing = false) }
        }
    }

    /**
     * Reloads the attractions and their categories under the refresh indicator.
     */
    fun refreshAttractions() {
        viewModelScope.launch {
            _state.update { it.copy(attractionsRefreshing = true) }
            loadAttractions()
            _state.update { it.copy(attractionsRefreshing = false) }
        }
    }

    /**
     * Filters both lists by title; a blank term shows everything.
     */
    fun search(term: String) {
        savedState[KEY_FILTER_TERM] = term
        _filterTerm.value = term
    }

    /**
     * Adds the category to the attractions filter, or takes it off when it is already there.
     * Categories are told apart by their name, so a reloaded category still matches.
     */
    fun toggleCategory(category: AttractionType) {
        setSelectedCategories(
            _selectedCategories.value.let { selected ->
                if (selected.any { it.value == category.value }) selected.filterNot { it.value == category.value }
                else selected + category
            }
        )
    }

    /**
     * Shows the attractions of every category again.
     */
    fun clearCategories() {
        setSelectedCategories(emptyList())
    }

    private fun setSelectedCategories(categories: List<AttractionType>) {
        savedState[KEY_SELECTED_CATEGORIES] = ArrayList(categories)
        _selectedCategories.value = categories
    }

    /**
     * The events still running or to come, from today on.
     */
    private suspend fun loadEvents() {
        when (val response = api.getEvents(from = LocalDate.now().toString(DATE_FORMAT))) {
            is ApiResponse.Success -> {
                eventsError = null
                publish { it.copy(events = response.data) }
            }
            is ApiResponse.Error -> {
                eventsError = response
                publish { it }
            }
        }
    }

    /**
     * The attractions, and the categories that at least one of them is in. A failure of the
     * categories alone only hides the filter.
     */
    private suspend fun loadAttractions() = coroutineScope {
        val types = async { api.getAttractionTypes() }
        when (val response = api.getAttractions()) {
            is ApiResponse.Success -> {
                attractionsError = null
                val attractions: List<Attraction> = response.data
                val categories = (types.await() as? ApiResponse.Success)?.data
                    ?.filter { type -> attractions.any { attraction -> attraction.types.any { it.value == type.value } } }
                    .orEmpty()
                // A selected category that no longer exists would hide every attraction.
                setSelectedCategories(_selectedCategories.value.filter { selected -> categories.any { it.value == selected.value } })
                publish { it.copy(attractions = attractions, attractionCategories = categories) }
            }
            is ApiResponse.Error -> {
                types.cancel()
                attractionsError = response
                publish { it }
            }
        }
    }

    private fun publish(change: (EventsViewState) -> EventsViewState) {
        val error = (eventsError ?: attractionsError)?.let { EventsViewError(it) }
        _state.update { change(it).copy(error = error) }
    }

    private companion object {
        const val KEY_FILTER_TERM = "events.filter_term"
        const val KEY_SELECTED_CATEGORIES = "events.selected_categories"
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
