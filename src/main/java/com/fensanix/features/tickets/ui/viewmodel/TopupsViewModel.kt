/*
 * Holds the state for a screen that browses top-up products, fetched from TopupsRepository by an
 * href kept in SavedStateHandle. Each emitted Request on a trigger flow starts one fetch in
 * topupsFlow, and a newer request cancels any fetch still running. Results pass through a buffered
 * channel into an eager StateFlow that viewState reads. refresh() stores the new href, marks the
 * state as refreshing, then fires the trigger. initialise() must run once to start collecting; the
 * nested Factory does this.
 */
package com.fensanix.features.tickets.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.TopupsRepository
import com.fensanix.core.ui.view.filter.Filter
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.core.ui.view.filter.FilterOption
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.puffin.R
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TopupsViewModel(
    private val topupsRepository: TopupsRepository,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Writes go through this channel, and stateIn turns them into a StateFlow whose current value
     * starts as a loading state.
     */
    private val _state = Channel<TopupsViewState>(Channel.BUFFERED)
    val state: Flow<TopupsViewState> =
        _state.receiveAsFlow().stateIn(viewModelScope, SharingStarted.Eagerly, TopupsViewState(isLoading = true))
    private val _refreshTrigger = MutableStateFlow(Request())
    /**
     * Restored from saved state, so the screen level survives process recreation; null means the
     * root level.
     */
    private var _topupsHref: String? = savedState.get<String>("href")

    /**
     * The cast holds because stateIn returns a StateFlow.
     */
    var viewState: TopupsViewState
        get() = (state as StateFlow<TopupsViewState>).value
        /**
         * The send runs in a new coroutine, so a read straight after a write may still return the
         * old value.
         */
        private set(value) {
            viewModelScope.launch {
                _state.send(value)
            }
        }

    val topupsHref: String?
        get() = _topupsHref

    /**
     * Both null and "" count as root.
     */
    val isRoot: Boolean
        get() = _topupsHref.isNullOrEmpty()

    /**
     * Without this call nothing collects topupsFlow and the state stays at its initial loading
     * value.
     */
    fun initialise() {
        topupsFlow().onEach { viewState = it }.launchIn(viewModelScope)
    }

    /**
     * flatMapLatest cancels an unfinished fetch when a newer Request arrives, so only the latest
     * href's result is emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun topupsFlow(): Flow<TopupsViewState> = _refreshTrigger.flatMapLatest { _ ->
        flow {
            // app:// links are fetched over https
            val href = topupsHref.let { topupsHref ->
                if (topupsHref != null && topupsHref.startsWith("app://")) {
                    Uri.parse(topupsHref).buildUpon().scheme("https").build().toString()
                } else {
                    topupsHref
                }
            }
            // Snapshot taken before the request, so fields this branch does not set keep their
            // previous values.
            val state = viewState
            when (val response = topupsRepository.getTopups(href)) {
                is ApiResponse.Success -> {
                    // Each group's category hrefs are resolved to categories from the same
                    // response; hrefs with no matching category are dropped.
                    val categoryGroups = response.data.categoryGroups?.map { (group, categoryHrefs) ->
                        group to categoryHrefs.mapNotNull { categoryHref ->
                            response.data.categories.firstOrNull { category -> category.href == categoryHref }
                        }
                    }
                    // Each API filter becomes a FilterGroup holding a single single-select Filter,
                    // and icon names not listed fall back to ic_filter.
                    val filters = response.data.filters?.map { filter ->
                        val icon = when (filter.icon) {
                            "quantity" -> R.drawable.indicator_ticket_quantity
                            "schedule" -> R.drawable.indicator_ticket_fixeddate
                            "operator" -> R.drawable.indicator_ticket_operator
                            "coverage" -> R.drawable.indicator_ticket_coverage
                            "classes" -> R.drawable.indicator_ticket_single
                            "entitlement" -> R.drawable.indicator_ticket_entitlement
                            else -> R.drawable.ic_filter
                        }
                        FilterGroup(
                            name = filter.label,
                            iconRes = icon,
                            filters = listOf(
                                Filter(
                                    label = filter.label,
                                    type = Filter.Type.SingleSelect,
                                    options = filter.embeds.options.map { option ->
                                        // An option leads to the shop level of its view link,
                                        // which the filter sheet hands back to refresh().
                                        FilterOption(
                                            label = option.label,
                                            filterDisplayLabel = option.quantityLabel,
                                            isSelected = option.selected,
                                            isDefault = option.default,
                                            isEnabled = option.links.view != null,
                                            data = option.links.view?.href
                                        )
                                    }
                                )
                            )
                        )
                    }
                    // Positional arguments follow TopupsViewState's constructor order, so
                    // reordering its parameters changes which field gets each value here.
                    emit(
                        state.copy(
                            response.data.category,
                            response.data.operator,
                            response.data.coverage,
                            response.data.parent,
                            response.data.favourites,
                            response.data.topups,
                            response.data.categories,
                            categoryGroups,
                            filters,
                            false,
                            false,
                            null,
                            (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
                        )
                    )
                }
                is ApiResponse.Error -> {
                    // On error the previous data stays on screen; only the loading flags, error
                    // and nonce change.
                    val error: TopupsViewError = TopupsViewError.ApiError(response)
                    emit(
                        state.copy(
                            isLoading = false,
                            isRefreshing = false,
                            viewError = error,
                            nonce = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
                        )
                    )
                }
            }
        }
    }

    /**
     * Calling with no argument reloads the current level, while passing null returns to the root.
     */
    fun refresh(href: String? = topupsHref) {
        _topupsHref = href
        savedState["href"] = href
        viewModelScope.launch {
            // The refreshing state is sent before the trigger fires, in the same coroutine, so it
            // goes out first.
            _state.send(viewState.copy(isRefreshing = true))
            _refreshTrigger.emit(Request())
        }
    }

    /**
     * Creating the model and calling initialise together means no instance is handed out without
     * collection running.
     */
    @FeatureScope
    class Factory @Inject constructor(private val topupsRepository: TopupsRepository) : ViewModelAssistedFactory<TopupsViewModel> {
        override fun create(handle: SavedStateHandle): TopupsViewModel {
            val model = TopupsViewModel(topupsRepository, handle)
            model.initialise()
            return model
        }
    }

    /**
     * Not a data class, so every new Request is unequal to the previous one and the
     * MutableStateFlow always emits it, even when the href is the same.
     */
    class Request(val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()))
}
