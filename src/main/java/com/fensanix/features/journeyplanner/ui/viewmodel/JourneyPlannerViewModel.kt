package com.fensanix.features.journeyplanner.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.api.features.network.journeyplanner.PlanApiResponseEmbeds
import com.fensanix.api.features.network.journeyplanner.PlanApiResponseLinks
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.ui.dialog.DateTimeDirectionSelectDialog
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The journey planner's state, shared by its activity and fragments: the search criteria (from,
 * to, when and how), the plans found with their paging links, and the plan being viewed.
 *
 * It starts from the extras of the planner's intent (see JourneyPlannerUiModule): "extra.origin"
 * and "extra.dest" (LatLng) with their names "extra.origin_name" and "extra.dest_name", and
 * "extra.perform_search" to search at once. [saveState] writes the state back under the same keys,
 * so a recreated screen starts where it was.
 *
 * [state] carries the state; [intent] tells the activity which screen to show (one collector);
 * [action] tells every screen about a search under way, an API error or a step to show.
 */
class JourneyPlannerViewModel(
    private val repository: JourneyRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(restoreState())
    val state: StateFlow<ViewState> = _state.asStateFlow()

    /** The current state. */
    val viewState: ViewState
        get() = _state.value

    private val _intent = Channel<ViewIntent>(Channel.BUFFERED)
    val intent: Flow<ViewIntent> = _intent.receiveAsFlow()

    private val _action = MutableSharedFlow<ViewAction>(extraBufferCapacity = 16)
    val action: Flow<ViewAction> = _action.asSharedFlow()

    /** Whether the intent asked for a search as soon as the planner opens (and none was made yet). */
    private val performSearchOnStart: Boolean
        get() = savedState.get<Boolean>(EXTRA_PERFORM_SEARCH) == true

    private fun restoreState(): ViewState {
        val origin = savedState.get<LatLng>(EXTRA_ORIGIN)?.let { location ->
            point(location, savedState.get<String>(EXTRA_ORIGIN_NAME))
        }
        val destination = savedState.get<LatLng>(EXTRA_DEST)?.let { location ->
            point(location, savedState.get<String>(EXTRA_DEST_NAME))
        }
        val defaults = repository.defaultSearchSettings()
        val settings = JourneySettings(
            minimiseWalking = defaults.minimiseWalking,
            walkingSpeedOption = defaults.walkingSpeedOption
        )
        return ViewState(
            searchCriteria = SearchCriteria(origin = origin, destination = destination, settings = settings),
            response = savedState.get<ArrayList<Plan>>(STATE_RESPONSE) ?: ArrayList(),
            viewPlan = savedState.get<Plan>(STATE_VIEW_PLAN)
        )
    }

    /** A point named [name]; the localized "my location" name marks the user's own location. */
    private fun point(location: LatLng, name: String?): JourneyPoint {
        val label = name ?: ""
        return JourneyPoint(location, label, userLocation = label.isNotEmpty() && label == str(R.string.common_my_location))
    }

    /**
     * Keeps [state] in the saved state: the two ends of the journey, the plans found and the plan
     * being viewed. A search asked for by the intent has been made by then, so it is not repeated.
     */
    fun saveState(state: ViewState) {
        val criteria = state.searchCriteria
        savedState[EXTRA_ORIGIN] = criteria.origin?.location
        savedState[EXTRA_ORIGIN_NAME] = criteria.origin?.label
        savedState[EXTRA_DEST] = criteria.destination?.location
        savedState[EXTRA_DEST_NAME] = criteria.destination?.label
        savedState[STATE_RESPONSE] = ArrayList(state.response)
        savedState[STATE_VIEW_PLAN] = state.viewPlan
        if (state.response.isNotEmpty()) savedState[EXTRA_PERFORM_SEARCH] = false
    }

    fun setOrigin(location: LatLng, title: String) {
        _state.update { it.copy(searchCriteria = it.searchCriteria.copy(origin = point(location, title))) }
    }

    fun setDestination(location: LatLng, title: String) {
        _state.update { it.copy(searchCriteria = it.searchCriteria.copy(destination = point(location, title))) }
    }

    fun swapLocations() {
        _state.update {
            it.copy(searchCriteria = it.searchCriteria.copy(
                origin = it.searchCriteria.destination,
                destination = it.searchCriteria.origin
            ))
        }
    }

    /** Departing at or arriving by [dateTime]; null means now. */
    fun setPlanConfig(direction: DateTimeDirectionSelectDialog.DirectionChoice, dateTime: DateTime?) {
        _state.update {
            it.copy(searchCriteria = it.searchCriteria.copy(
                settings = it.searchCriteria.settings.copy(direction = direction, dateTime = dateTime)
            ))
        }
    }

    /** The walking options, also kept as the defaults of later searches. */
    fun setWalkingOptions(minimiseWalking: Boolean, walkingSpeedOption: WalkingSpeedOption) {
        _state.update {
            it.copy(searchCriteria = it.searchCriteria.copy(
                settings = it.searchCriteria.settings.copy(
                    minimiseWalking = minimiseWalking,
                    walkingSpeedOption = walkingSpeedOption
                )
            ))
        }
        repository.setDefaultSearchSettings(viewState.searchCriteria.settings)
    }

    /** The transport modes to travel by ("bus", "rail", ...); empty means any. */
    fun setTransportOptions(transportModes: List<String>) {
        _state.update {
            it.copy(searchCriteria = it.searchCriteria.copy(
                settings = it.searchCriteria.settings.copy(transportModes = transportModes)
            ))
        }
    }

    /** Drops a pin at [location], named after its street, to be used as either end of the journey. */
    fun lookupPoint(location: LatLng) {
        viewModelScope.launch {
            val label = repository.lookupLocation(location)
            _state.update { it.copy(searchCriteria = it.searchCriteria.copy(result = JourneyPoint(location, label))) }
        }
    }

    /** Uses the dropped pin as the [part] of the journey, and removes the pin. */
    fun setResultPart(part: JourneyPart) {
        _state.update {
            val result = it.searchCriteria.result ?: return@update it
            it.copy(searchCriteria = when (part) {
                JourneyPart.Origin -> it.searchCriteria.copy(origin = result, result = null)
                JourneyPart.Destination -> it.searchCriteria.copy(destination = result, result = null)
            })
        }
    }

    /**
     * Searches for plans between the two ends of the journey at the time and with the options
     * chosen. Nothing happens until both ends are set. An end without a name (a deep link gives
     * only coordinates) is first named after its street.
     */
    fun searchJourneys() {
        val criteria = viewState.searchCriteria
        if (criteria.origin == null || criteria.destination == null) return
        val settings = criteria.settings
        val arriving = settings.direction == DateTimeDirectionSelectDialog.DirectionChoice.ArriveBy

        _action.tryEmit(ViewAction.Searching)
        viewModelScope.launch {
            val origin = named(criteria.origin)
            val destination = named(criteria.destination)
            if (origin != criteria.origin || destination != criteria.destination) {
                _state.update { it.copy(searchCriteria = it.searchCriteria.copy(origin = origin, destination = destination)) }
            }
            val response = repository.searchJourneys(
                origin = origin.location,
                destination = destination.location,
                originName = origin.label.takeIf { it.isNotEmpty() },
                destinationName = destination.label.takeIf { it.isNotEmpty() },
                leaveAfter = if (arriving) null else settings.dateTime,
                arriveBy = if (arriving) settings.dateTime ?: DateTime.now() else null,
                minimiseWalking = settings.minimiseWalking,
                walkingSpeedOption = settings.walkingSpeedOption,
                transportModes = settings.transportModes
            )
            onPlans(response, savedJourney(origin, destination))
        }
    }

    private suspend fun named(point: JourneyPoint): JourneyPoint =
        if (point.label.isNotEmpty()) point else point.copy(label = repository.lookupLocation(point.location))

    /** Loads the earlier or later plans of the search at [href]. */
    fun paginate(href: String) {
        _action.tryEmit(ViewAction.Searching)
        viewModelScope.launch {
            onPlans(repository.loadResults(href), viewState.journeyLink)
        }
    }

    private suspend fun onPlans(
        response: ApiResponse<Hal<PlanApiResponseEmbeds, PlanApiResponseLinks>>,
        journeyLink: SavedJourney?
    ) {
        when (response) {
            is ApiResponse.Success -> {
                val plans = response.data?.embeds?.plans ?: ArrayList()
                val links = response.data?.links
                _state.update {
                    it.copy(
                        response = plans,
                        link = links?.self?.takeIf { self -> self.href.isNotEmpty() },
                        next = links?.next,
                        previous = links?.previous,
                        journeyLink = journeyLink,
                        viewPlan = null
                    )
                }
                _intent.send(ViewIntent.Results(plans))
            }
            is ApiResponse.Error -> _action.emit(ViewAction.ApiError(response))
        }
    }

    /** The search as a journey the user can save: its two ends with their names. */
    private fun savedJourney(origin: JourneyPoint, destination: JourneyPoint) =
        SavedJourney(ApiModule.apiUrl).apply {
            fromName = origin.label
            toName = destination.label
            this.origin = origin.location
            this.destination = destination.location
        }

    /** Shows [plan] step by step. */
    fun viewPlan(plan: Plan) {
        _state.update { it.copy(viewPlan = plan) }
        _intent.trySend(ViewIntent.ViewPlan)
    }

    /** Shows the [index]th step of the plan being viewed, on the map. */
    fun viewStep(step: PlanStep, index: Int) {
        _action.tryEmit(ViewAction.ViewStep(step, index))
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val repository: JourneyRepository
    ) : ViewModelAssistedFactory<JourneyPlannerViewModel> {
        override fun create(handle: SavedStateHandle) = JourneyPlannerViewModel(repository, handle)
            .apply {
                // A planner opened with both ends and asked to search does so straight away.
                if (performSearchOnStart && viewState.response.isEmpty()) searchJourneys()
            }
    }

    companion object {
        const val EXTRA_ORIGIN = "extra.origin"
        const val EXTRA_ORIGIN_NAME = "extra.origin_name"
        const val EXTRA_DEST = "extra.dest"
        const val EXTRA_DEST_NAME = "extra.dest_name"
        const val EXTRA_PERFORM_SEARCH = "extra.perform_search"
        private const val STATE_RESPONSE = "state.response"
        private const val STATE_VIEW_PLAN = "state.view_plan"
    }
}
