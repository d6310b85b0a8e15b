/*
 * Reads the stop href and the optional vehicles href from the SavedStateHandle and publishes a
 * ViewState through a StateFlow. initialise, which the Factory calls at creation, fetches the stop
 * once. A missing or empty href ends loading without a request. A success stores the stop and
 * prefers its vehicles link over the one given, while an error is kept in the state with loading
 * off.
 */
package com.fensanix.features.livebuses.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopsApiService
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the stop whose live buses are shown (its href in "stop.href"). The map then follows the
 * vehicles of [ViewState.vehiclesHref] (the stop's vehicles link, or the one given in
 * "vehicles.href") and draws the stop's shape ([ViewState.shapesHref]).
 */
class LiveBusesViewModel(
    private val stopsApi: StopsApiService,
    savedState: SavedStateHandle
) : ViewModel() {

    /**
     * isLoading starts true, so the screen counts as loading before initialise runs. stopHref
     * stays as given while stop fills in on success.
     */
    data class ViewState(
        val stopHref: String? = null,
        val stop: Stop? = null,
        val vehiclesHref: String? = null,
        val isLoading: Boolean = true,
        val error: ApiResponse.Error? = null
    ) {
        /**
         * Null until the stop has loaded, and when the stop has no shapes link.
         */
        val shapesHref: String?
            get() = stop?.links?.shapes?.href
    }

    /**
     * Both hrefs come straight from the saved state, so they are in place before initialise reads
     * stopHref.
     */
    private val _state = MutableStateFlow(
        ViewState(
            stopHref = savedState.get<String>(EXTRA_STOP_HREF),
            vehiclesHref = savedState.get<String>(EXTRA_VEHICLES_HREF)
        )
    )
    val state: StateFlow<ViewState> = _state.asStateFlow()

    fun initialise() {
        val href = _state.value.stopHref
        // Null and empty both end loading with no stop and no error, so the map never draws
        // anything.
        if (href.isNullOrEmpty()) {
            _state.update { it.copy(isLoading = false) }
            return
        }
        viewModelScope.launch {
            // Clears an earlier error, so a second call doesn't show an old error while it loads.
            _state.update { it.copy(isLoading = true, error = null) }
            when (val response = stopsApi.getStop(href)) {
                is ApiResponse.Success -> _state.update {
                    val stop = response.data
                    // The stop's own vehicles link wins, and the href from vehicles.href is kept
                    // only when the stop has none. For example, given vehicles.href "a" and a stop
                    // whose vehicles link is "b", vehiclesHref becomes "b".
                    it.copy(
                        stop = stop,
                        vehiclesHref = stop.links.vehicles?.href ?: it.vehiclesHref,
                        isLoading = false
                    )
                }
                is ApiResponse.Error -> _state.update { it.copy(isLoading = false, error = response) }
            }
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        @HalApi private val stopsApi: StopsApiService
    ) : ViewModelAssistedFactory<LiveBusesViewModel> {
        /**
         * initialise launches in viewModelScope, so create returns before the request ends. The
         * handle must carry stop.href for anything to load.
         */
        override fun create(handle: SavedStateHandle) = LiveBusesViewModel(stopsApi, handle)
            .apply {
                // Loading starts as soon as the view model is created.
                initialise()
            }
    }

    companion object {
        /**
         * These keys are also the intent extras that LiveBusesUiModule puts on its intent.
         */
        const val EXTRA_STOP_HREF = "stop.href"
        const val EXTRA_VEHICLES_HREF = "vehicles.href"
    }
}
