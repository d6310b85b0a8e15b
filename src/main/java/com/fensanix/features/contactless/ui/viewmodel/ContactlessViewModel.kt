/*
 * Drives a contactless-card screen: it lists the signed-in user's tokenised cards, opens one
 * card's detail with its funding sources, paged charges and fare caps, deletes cards and runs an
 * add-card (tokenisation) round trip whose poller URL survives in SavedStateHandle. Data comes
 * from ContactlessRepository and is folded into one ViewState, pushed through a buffered channel
 * into the `state` StateFlow, while one-off events go out on `action`. A selected card travels as
 * hrefs through `_viewTokenisedCard`, then `_viewDetailHrefs`, and the chain built in
 * observeSingle turns each change into detail states. initialise must run first, and the factory
 * calls it at creation.
 */
package com.fensanix.features.contactless.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.contactless.Charge
import com.fensanix.api.features.ticketing.contactless.FareCap
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.contactless.api.repository.ContactlessRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Kept alive by viewModelScope, so every launched job and collected flow here ends when the
 * ViewModel is cleared.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ContactlessViewModel(
    private val contactlessRepository: ContactlessRepository,
    private val userRepository: UserRepository,
    private val config: Map<ConfigFeatureKey, Boolean>,
    private val savedState: SavedStateHandle
) : ViewModel() {
    /**
     * Restored from the saved-state handle so that a tokenisation started before the process was
     * recreated can still be polled by checkTokenisation.
     */
    private var tokeniseDateTime: String? = savedState["tokenise_dateTime"]
    /**
     * Non-null only while a tokenisation is pending; it is set when the repository returns the
     * poller URL and cleared when the poll reports a result or a deletion.
     */
    private var tokeniseUrl: String? = savedState["tokenise_url"]

    /**
     * With no replay or buffer, values emitted here while nothing is subscribed are dropped.
     */
    private val _action = MutableSharedFlow<ViewAction>()
    /**
     * Lazily started, so the shared upstream subscription begins with the first collector of
     * `action`; events sent before that are not delivered.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Every state update is queued here and read by the single stateIn collector below, so updates
     * keep their order.
     */
    private val _state = Channel<ViewState>(Channel.BUFFERED)
    /**
     * Collection starts at once with a loading state, and the StateFlow keeps the latest value
     * that the UI and the getter read.
     */
    val state: Flow<ViewState> = _state
        .receiveAsFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ViewState(isLoading = true)
        )
    /**
     * The getter reads the StateFlow value and never the backing field, so a state just sent to
     * the channel is only visible here once the stateIn collector has taken it.
     */
    var viewState: ViewState = ViewState()
        get() = (state as StateFlow<ViewState>).value
        /**
         * Unlike updateViewState, this setter keeps the nonce it is given and does not suspend,
         * which lets non-suspending code such as checkTokenisation push a state.
         */
        private set(value) {
            field = value
            _state.trySendBlocking(value)
        }

    /**
     * Holds the self href of the card whose detail is requested; null means no detail is open.
     */
    private val _viewTokenisedCard = MutableStateFlow<ViewSingleHrefs?>(null)
    /**
     * Charges and fare-cap hrefs of the source shown in the detail; observeSingle reads it through
     * tokenisedCardFlow.
     */
    private val _viewDetailHrefs = MutableStateFlow(ViewDetailHrefs())

    private val viewTokenisedCard: ViewSingleHrefs? get() = _viewTokenisedCard.value
    private val viewDetailHrefs: ViewDetailHrefs get() = _viewDetailHrefs.value

    /**
     * Kept so that a repeated observe call cancels the earlier collection rather than running two
     * side by side.
     */
    private var tokenisedCardsJob: Job? = null
    private var singleJob: Job? = null

    // A fresh nonce makes every pushed state distinct, so equal states are still delivered.
    private suspend fun updateViewState(newState: ViewState) { _state.send(newState.copy(nonce = Nonce())) }
    /**
     * Each emission from the user flow updates the login flag, and for a signed-in user it also
     * forces a refresh and restarts both observations.
     */
    fun initialise() {
        userRepository.userFlow()
            .onEach { user ->
                updateViewState(viewState.copy(isLoading = false, isLoggedIn = user != null))
                if (user != null) {
                    // Starts a forced reload; the cards come back through the repository's
                    // tokenisedCardsFlow, which observeTokenisedCards collects.
                    contactlessRepository.refresh(true)
                    observeTokenisedCards()
                    observeSingle()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Pushes every list state into the view state and closes an open detail once its card has
     * disappeared from a finished load.
     */
    fun observeTokenisedCards() {
        tokenisedCardsJob?.cancel()
        tokenisedCardsJob = tokenisedCardsFlow()
            .onEach { state ->
                val viewSourceChargesHref = viewDetailHrefs.viewSourceChargesHref
                // While a detail is open, if loading has finished and the open card is no longer
                // listed (it was removed), the detail is closed; the list is pushed either way.
                if (!viewSourceChargesHref.isNullOrEmpty() &&
                    state.tokenisedCards.find { it.id == viewState.single?.tokenisedCardId } == null &&
                    !state.isLoading) {
                    clearSingle()
                }
                updateViewState(state)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Cold flow: it emits a reset state with no open detail first, then one state for each list or
     * error result from the repository.
     */
    private fun tokenisedCardsFlow(): Flow<ViewState> = flow {
        // When signed out it throws IllegalAccessException instead of emitting, which ends the
        // collection started in observeTokenisedCards.
        if (userRepository.isLoggedIn()) {
            emit(viewState.copy(single = null, isLoading = true, isDeleting = false, isTokenising = false, error = null))
            // flatMapLatest maps each repository result to at most one state; results other than
            // Latest and Error emit nothing.
            emitAll(
                contactlessRepository
                    .tokenisedCardsFlow()
                    .flatMapLatest { result ->
                        when (result) {
                            is ContactlessRepository.Result.Latest -> flowOf(
                                viewState.copy(
                                    tokenisedCards = result.tokenisedCards + result.beingDeleted,
                                    isLoading = false
                                )
                            )
                            is ContactlessRepository.Result.Error -> flowOf(
                                viewState.copy(isLoading = false, error = ViewError(result.error))
                            )
                            else -> emptyFlow()
                        }
                    }
            )
        } else {
            throw IllegalAccessException()
        }
    }

    /**
     * The Refreshing action goes out first; fresh data then arrives through the running
     * tokenisedCardsFlow, not through this call.
     */
    fun refreshTokenisedCards() {
        viewModelScope.launch {
            _action.emit(ViewAction.Refreshing)
            contactlessRepository.refresh(true)
        }
    }

    /**
     * Deletes the card whose detail is open, taking it from the current list by id; nothing
     * happens if no detail is open or the card is no longer listed.
     */
    fun deleteTokenisedCard() {
        viewModelScope.launch {
            val tokenisedCard = viewState.single
                ?.tokenisedCardId
                ?.let { tokenisedCardId ->
                    viewState
                        .tokenisedCards
                        .find { it.id == tokenisedCardId }
                }
                ?: return@launch
            _action.emit(ViewAction.Deleting)
            updateViewState(viewState.copy(isDeleting = true))
            // The action is emitted before the flag is cleared in both branches, and a successful
            // deletion also closes the detail.
            contactlessRepository.delete(tokenisedCard).collect { result ->
                when (result) {
                    is ContactlessRepository.Result.Deleted -> {
                        _action.emit(ViewAction.TokenisedCardDeleted(tokenisedCard))
                        updateViewState(viewState.copy(isDeleting = false))
                        clearSingle()
                    }
                    is ContactlessRepository.Result.Error -> {
                        _action.emit(ViewAction.TokenisedCardError(result.error))
                        updateViewState(viewState.copy(isDeleting = false))
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Starts tokenisation; the repository first returns the form URL and poller, and
     * checkTokenisation later polls that poller for the result.
     */
    fun requestTokenisation() {
        viewModelScope.launch {
            updateViewState(viewState.copy(isTokenising = true))
            contactlessRepository
                .requestToken()
                .collectLatest { result ->
                    when (result) {
                        is ContactlessRepository.Result.ISSReceived -> {
                            val (iss) = result
                            // Stored both in fields and in saved state so that a later
                            // checkTokenisation, even after recreation, knows what to poll.
                            tokeniseUrl = iss.poller.also { savedState["tokenise_url"] = it }
                            tokeniseDateTime = iss.dateTime.also { savedState["tokenise_dateTime"] = it }
                            // Asks the UI to open the form URL; the poller is passed along with
                            // it.
                            _action.emit(ViewAction.Tokenise(iss.formUrl, iss.poller))
                        }
                        is ContactlessRepository.Result.ISSError -> {
                            val (error) = result
                            _action.emit(ViewAction.TokenisedCardError(error))
                            updateViewState(viewState.copy(isTokenising = false))
                        }
                        is ContactlessRepository.Result.Error -> {
                            val (error) = result
                            _action.emit(ViewAction.TokenisedCardError(error))
                            updateViewState(viewState.copy(isTokenising = false))
                        }
                        is ContactlessRepository.Result.NoAuthLink -> {
                            // NoAuthLink clears isTokenising without emitting an action.
                            updateViewState(viewState.copy(isTokenising = false))
                        }
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Returns the polling job so the caller can cancel it; with no pending URL it returns a
     * standalone Job() that runs no work.
     */
    fun checkTokenisation(): Job {
        return if (tokeniseUrl != null) {
            // Sets the flag directly through the setter because this function is not suspending;
            // it is skipped when the flag is already set.
            if (!viewState.isTokenising) viewState = viewState.copy(isTokenising = true)
            viewModelScope.launch {
                // Read again inside the coroutine, since the field may have been cleared between
                // the check above and the launch.
                val url = tokeniseUrl ?: return@launch
                contactlessRepository
                    .checkTokenisation(url)
                    .onEach { result ->
                        when (result) {
                            is ContactlessRepository.Result.ISSUpdated -> {
                                // Only the field changes here; the saved-state copy keeps the
                                // earlier date and time.
                                tokeniseDateTime = result.iss.dateTime
                            }
                            is ContactlessRepository.Result.ISSResult -> {
                                // Clearing the URL and the saved keys ends the pending
                                // tokenisation, so a later checkTokenisation returns the no-op
                                // job.
                                tokeniseUrl = null
                                tokeniseDateTime = null
                                savedState.remove<String>("tokenise_url")
                                savedState.remove<String>("tokenise_dateTime")
                                updateViewState(viewState.copy(isTokenising = false))
                                // Each funding line whose status action is "COMPLETE" is fetched
                                // and reported as added; a line whose source comes back null is
                                // skipped.
                                result.iss.fundingLines.forEach { line ->
                                    if (line.status?.action == "COMPLETE") {
                                        contactlessRepository.getFundingSource(line.relation.href)?.let { source ->
                                            _action.emit(ViewAction.TokenisedCardAdded(source))
                                        }
                                    }
                                }
                            }
                            is ContactlessRepository.Result.ISSDeleted -> {
                                tokeniseUrl = null
                                tokeniseDateTime = null
                                savedState.remove<String>("tokenise_url")
                                savedState.remove<String>("tokenise_dateTime")
                                updateViewState(viewState.copy(isTokenising = false))
                            }
                            else -> Unit
                        }
                    }
                    .catch {
                        // Catches failures from the poll and from the handler above, clearing only
                        // the flag; the URL is kept, so a later call polls again.
                        updateViewState(viewState.copy(isTokenising = false))
                    }
                    .launchIn(this)
            }
        } else {
            Job()
        }
    }

    /**
     * The new ViewSingleHrefs carries a fresh nonce, so choosing the same card again still changes
     * the StateFlow and reloads the detail.
     */
    fun viewSingle(tokenisedCard: FundingSource) {
        viewModelScope.launch {
            _viewTokenisedCard.emit(
                ViewSingleHrefs(
                    viewTokenisedCardHref = tokenisedCard._links.self.href
                )
            )
        }
    }

    /**
     * Missing links become empty strings; when both are empty, chargesCapDetailFlow closes the
     * detail instead of loading it.
     */
    fun selectSource(source: FundingSource) {
        viewModelScope.launch {
            _viewDetailHrefs.emit(
                ViewDetailHrefs(
                    viewSourceChargesHref = source._links.charges?.href ?: "",
                    viewFareCapHref = source._links.capProgress?.href ?: ""
                )
            )
        }
    }

    /**
     * Null detail hrefs make chargesCapDetailFlow push a state with no open detail, and a null
     * card href makes tokenisedCardFlow return an empty flow.
     */
    fun clearSingle() {
        viewModelScope.launch {
            _viewDetailHrefs.emit(ViewDetailHrefs(null))
            _viewTokenisedCard.emit(null)
        }
    }

    /**
     * The first flatMapLatest cancels work for a previous card when a new card href arrives, and
     * the second cancels a running charges load when new detail hrefs arrive.
     */
    fun observeSingle() {
        singleJob?.cancel()
        singleJob = _viewTokenisedCard
            .flatMapLatest { viewCardHrefs -> tokenisedCardFlow(viewCardHrefs) }
            .flatMapLatest { viewCardDetailHrefs -> chargesCapDetailFlow(viewCardDetailHrefs) }
            .onEach { viewState -> updateViewState(viewState) }
            .launchIn(viewModelScope)
    }

    /**
     * Finds the requested card in the current list, loads its sources once and returns
     * `_viewDetailHrefs` itself, so later selectSource, refreshCharges or clearSingle emissions
     * keep feeding the detail chain.
     */
    suspend fun tokenisedCardFlow(cardHrefs: ViewSingleHrefs?): Flow<ViewDetailHrefs> {
        val viewCardHref = cardHrefs?.viewTokenisedCardHref
        if (cardHrefs == null || viewCardHref.isNullOrEmpty()) {
            return emptyFlow()
        }
        // A card that is not in the currently loaded list yields an empty flow, and no detail
        // state is pushed.
        val tokenisedCard = viewState.tokenisedCards.find { it._links.self.href == viewCardHref } ?: return emptyFlow()
        val viewSingle = ViewSingle(tokenisedCardId = tokenisedCard.id)
        updateViewState(viewState.copy(single = viewSingle, isLoading = true))
        // Only the first result is used; a result of any other type falls through to the empty
        // flow at the end.
        val result = contactlessRepository.getTokenisedCardSources(tokenisedCard).firstOrNull()
        if (result is ContactlessRepository.Result.Latest) {
            // The mutable viewSingle is changed and then pushed as a copy, so the published state
            // is a separate object.
            viewSingle.selectedSource = result.latestSource
            viewSingle.fundingSources = result.relatedSources
            updateViewState(viewState.copy(single = viewSingle.copy()))
            // The latest source opens first by default; its missing links become empty strings,
            // just as in selectSource.
            val chargesHref = result.latestSource._links.charges?.href ?: ""
            val capHref = result.latestSource._links.capProgress?.href ?: ""
            _viewDetailHrefs.emit(
                ViewDetailHrefs(
                    viewSourceChargesHref = chargesHref,
                    viewFareCapHref = capHref
                )
            )
            return _viewDetailHrefs
        } else if (result is ContactlessRepository.Result.Error) {
            // A load failure is shown on the detail itself, while the screen-wide error is
            // cleared.
            updateViewState(viewState.copy(single = viewSingle.copy(error = ViewError(result.error)), isLoading = false, error = null))
        }
        return emptyFlow()
    }

    /**
     * Builds the detail state for one source: a loading state first, then the first charges page
     * and the fare caps.
     */
    suspend fun chargesCapDetailFlow(it: ViewDetailHrefs): Flow<ViewState> {
        val viewSourceChargesHref = it.viewSourceChargesHref
        val viewFareCapHref = it.viewFareCapHref
        // Both hrefs empty, as after clearSingle or for a source with neither link, closes the
        // detail and emits one state with no open detail.
        if (viewSourceChargesHref.isNullOrEmpty() && viewFareCapHref.isNullOrEmpty()) {
            return flowOf(viewState.copy(single = null, isLoading = false, error = null))
        }
        // Without an open detail there are no sources to match against, so nothing is emitted.
        val viewSingle = viewState.single ?: return flowOf()
        // Emits nothing unless a detail is open and one of its funding sources has this charges
        // href, or this fare-cap href when there is no charges href.
        val selectedSource = viewSingle.fundingSources.find { if (viewSourceChargesHref.isNullOrEmpty()) it._links.capProgress?.href == viewFareCapHref else it._links.charges?.href == viewSourceChargesHref } ?: return flowOf()
        // `detail` is filled in step by step inside the flow below, and each emit sends a copy of
        // it.
        val detail = viewSingle.copy(
            selectedSource = selectedSource,
            isLoading = true,
            isPaginating = false,
            error = null
        )
        return flow {
            var error: ViewError? = null
            emit(viewState.copy(single = detail.copy()))
            if (!viewSourceChargesHref.isNullOrEmpty()) {
                // Always asks for page 1 of size ITEMS_PER_PAGE and replaces any charges loaded
                // before.
                val chargesResult = contactlessRepository.getSourceCharges(viewSourceChargesHref, 1, ITEMS_PER_PAGE).firstOrNull()
                if (chargesResult is ContactlessRepository.Result.Charges) {
                    val charges = chargesResult.sourceCharges
                    detail.charges = charges
                    detail.helpLink = chargesResult.helpLink
                    detail.linkedFaqLink = chargesResult.linkedFaqLink
                    detail.exportLink = chargesResult.exportLink
                    detail.page = 1
                    detail.isPaginating = false
                    // A full page suggests more remain: 10 charges gives true, while 7 gives false
                    // and stops paginateCharges.
                    detail.moreAvailable = charges.size >= ITEMS_PER_PAGE
                } else if (chargesResult is ContactlessRepository.Result.Error) {
                    error = ViewError(chargesResult.error)
                }
            }
            if (!viewFareCapHref.isNullOrEmpty()) {
                // Only a FareCaps result is used; a fare-cap error leaves the caps unchanged and
                // sets no error.
                val fareCapResult = contactlessRepository.getSourceFareCaps(viewFareCapHref).firstOrNull()
                if (fareCapResult is ContactlessRepository.Result.FareCaps) {
                    detail.fareCaps = fareCapResult.caps
                }
            }
            // Only a charges error reaches the detail's error field in this final state.
            emit(viewState.copy(isLoading = false, single = detail.copy(isLoading = false, error = error)))
        }
    }


    /**
     * Re-emits the hrefs of the selected source so the detail chain reloads it; with no selected
     * source it reopens the card from its stored href instead.
     */
    fun refreshCharges() {
        viewModelScope.launch {
            _action.emit(ViewAction.Refreshing)
            viewState.single?.selectedSource?.also { source ->
                _viewDetailHrefs.emit(
                    ViewDetailHrefs(
                        viewSourceChargesHref = source._links.charges?.href ?: "",
                        viewFareCapHref = source._links.capProgress?.href ?: ""
                    )
                )
            } ?: run {
                // Returns without reloading when the stored card href no longer matches any listed
                // card.
                _viewTokenisedCard.value?.also { hrefs ->
                    viewSingle(
                        tokenisedCard = viewState.tokenisedCards
                            .find { it._links.self.href == hrefs.viewTokenisedCardHref }
                            ?: return@launch
                    )
                }
            }
        }
    }

    /**
     * Loads the page after the last one loaded and appends it to the detail's charges.
     */
    fun paginateCharges() {
        viewModelScope.launch {
            val viewSingle = viewState.single ?: return@launch
            val page = viewSingle.page
            val source = viewSingle.selectedSource ?: return@launch
            val sourceChargesHref = source._links.charges?.href ?: return@launch
            // Stops when the last page was short or while a page request is already marked as
            // running.
            if (!viewSingle.moreAvailable || viewSingle.isPaginating) return@launch
            // Marks the detail as paginating before the request, which the guard above checks.
            updateViewState(viewState.copy(single = viewSingle.copy(isPaginating = true)))
            val result = contactlessRepository
                .getSourceCharges(sourceChargesHref, page + 1, ITEMS_PER_PAGE)
                .firstOrNull()
            // Example: with page 1 holding 10 charges, page 2 is requested, appended to those 10,
            // and page becomes 2; moreAvailable stays true only if page 2 held 10 or more.
            if (result is ContactlessRepository.Result.Charges) {
                val charges = result.sourceCharges
                updateViewState(viewState.copy(
                    isLoading = false,
                    isDeleting = false,
                    isTokenising = false,
                    single = viewSingle.copy(
                        charges = viewSingle.charges + charges,
                        helpLink = result.helpLink,
                        linkedFaqLink = result.linkedFaqLink,
                        exportLink = result.exportLink,
                        page = viewSingle.page + 1,
                        isLoading = false,
                        isPaginating = false,
                        moreAvailable = charges.size >= ITEMS_PER_PAGE,
                        error = null
                    )
                ))
            } else if (result is ContactlessRepository.Result.Error) {
                // On error, the charges and the page number stay as they were, so the next call
                // asks for the same page again.
                updateViewState(
                    viewState.copy(
                        isLoading = false,
                        isDeleting = false,
                        isTokenising = false,
                        single = viewState.single?.copy(
                            isLoading = false,
                            isPaginating = false,
                            error = ViewError(result.error)
                        )
                    )
                )
            }
        }
    }

    /**
     * The handle is supplied at creation, while the repositories and the config map come from
     * injection.
     */
    @FeatureScope
    class Factory @Inject constructor(
        private val contactlessRepository: ContactlessRepository,
        private val userRepository: UserRepository,
        @Config private val config: Map<ConfigFeatureKey, Boolean>
    ): ViewModelAssistedFactory<ContactlessViewModel> {
        /**
         * initialise runs here, so the user flow is observed from the moment the ViewModel exists.
         */
        override fun create(handle: SavedStateHandle): ContactlessViewModel =
            ContactlessViewModel(
                contactlessRepository,
                userRepository,
                config,
                savedState = handle
            )
            .apply { initialise() }
    }

    /**
     * One-off events for the UI, sent on `action` rather than kept in the state.
     */
    sealed class ViewAction {
        data class ApiError(val error: ApiResponse.Error? = null) : ViewAction()
        data object Deleting : ViewAction()
        data object Refreshing : ViewAction()
        data class Tokenise(val formUrl: String, val poller: String) : ViewAction()
        data class TokenisedCardAdded(val source: FundingSource) : ViewAction()
        data class TokenisedCardDeleted(val source: FundingSource) : ViewAction()
        data class TokenisedCardError(val error: ApiResponse.Error) : ViewAction()
    }

    /**
     * The nonce default makes each instance unequal, so emitting the same hrefs again still
     * updates `_viewDetailHrefs` and reruns the detail load.
     */
    data class ViewDetailHrefs(
        val viewSourceChargesHref: String? = null,
        val viewFareCapHref: String? = null,
        val nonce: String = Nonce()
    )

    /**
     * The nonce makes two reports of the same error compare unequal, so each one is treated as a
     * new value.
     */
    data class ViewError(
        val error: ApiResponse.Error? = null,
        val nonce: String = Nonce()
    )

    /**
     * State of the open card detail; its fields are var because tokenisedCardFlow and
     * chargesCapDetailFlow fill them in place before pushing copies.
     */
    data class ViewSingle(
        val tokenisedCardId: String,
        var selectedSource: FundingSource? = null,
        var fundingSources: List<FundingSource> = ArrayList(),
        var charges: List<Charge> = ArrayList(),
        var fareCaps: List<FareCap> = ArrayList(),
        var helpLink: String? = null,
        var linkedFaqLink: String? = null,
        var exportLink: String? = null,
        var page: Int = 1,
        var isLoading: Boolean = true,
        var isPaginating: Boolean = false,
        var moreAvailable: Boolean = true,
        var error: ViewError? = null
    )

    /**
     * The nonce lets a repeated selection of the same card pass through the conflating
     * MutableStateFlow.
     */
    data class ViewSingleHrefs(
        val viewTokenisedCardHref: String? = null,
        val nonce: String = Nonce()
    )

    /**
     * The whole screen state; updateViewState replaces its nonce on every push.
     */
    data class ViewState(
        val tokenisedCards: List<FundingSource> = ArrayList(),
        val single: ViewSingle? = null,
        val isLoading: Boolean = true,
        val isDeleting: Boolean = false,
        val isTokenising: Boolean = false,
        val isLoggedIn: Boolean = false,
        val error: ViewError? = null,
        val nonce: String = Nonce()
    )

    companion object {
        /**
         * Used both as the charges page size and as the full-page threshold that sets
         * moreAvailable.
         */
        private const val ITEMS_PER_PAGE = 10
    }
}
