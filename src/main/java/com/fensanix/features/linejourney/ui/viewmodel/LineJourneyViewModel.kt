/*
 * Reads the journey and starting-stop hrefs from the saved state once, when the view model is
 * built. It then exposes a single ViewState flow that initialise() fills from the API and
 * selectStopVisit() changes. Only one load runs at a time, because each new call cancels the one
 * before it.
 */
package com.fensanix.features.linejourney.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.linejourney.JourneyApiService
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads one journey (the href in the "extra.href" argument) and keeps which of its stops is
 * selected. The stop the user came from ("extra.stop_href") starts selected.
 */
class LineJourneyViewModel(
    private val api: JourneyApiService,
    savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Null when no href extra was given; initialise() then returns at once, and the state keeps
     * its initial values.
     */
    val journeyHref: String? = savedState.get<String>(EXTRA_HREF)

    private val startingStopHref: String? = savedState.get<String>(EXTRA_STOP_HREF)

    private val _state = MutableStateFlow(
        ViewState(startingStopHref = startingStopHref, selectedStopHref = startingStopHref)
    )
    val state: StateFlow<ViewState> = _state.asStateFlow()

    /**
     * Kept so that a repeated initialise() cancels a load still in flight, and the older response
     * cannot overwrite the newer one.
     */
    private var loadJob: Job? = null

    /** (Re)loads the journey; the journey already shown stays while it loads. */
    fun initialise() {
        val href = journeyHref ?: return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // With no journey yet, this is a first load (isLoading). Once a journey is shown, a
            // second call sets isRefreshing instead and keeps the old journey visible. Any earlier
            // error is cleared either way.
            _state.update { it.copy(isLoading = it.journey == null, isRefreshing = it.journey != null, error = null) }
            when (val response = api.getJourney(href)) {
                is ApiResponse.Success -> _state.update {
                    it.copy(journey = LineJourney.from(href, response.data), isLoading = false, isRefreshing = false, error = null)
                }
                is ApiResponse.Error -> _state.update {
                    // A failed reload keeps any journey already loaded and only adds the error.
                    it.copy(isLoading = false, isRefreshing = false, error = ViewError(response))
                }
            }
        }
    }

    fun selectStopVisit(stop: Stop) {
        // Only the selection moves; the starting stop stays as it was read from the saved state.
        _state.update { it.copy(selectedStopHref = stop.href) }
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val api: JourneyApiService
    ) : ViewModelAssistedFactory<LineJourneyViewModel> {
        override fun create(handle: SavedStateHandle) = LineJourneyViewModel(api, handle)
            .apply {
                // Loading starts as soon as the view model is created.
                initialise()
            }
    }

    companion object {
        const val EXTRA_HREF = "extra.href"
        const val EXTRA_LINE_TITLE = "extra.line_title"
        const val EXTRA_STOP_HREF = "extra.stop_href"
    }
}
