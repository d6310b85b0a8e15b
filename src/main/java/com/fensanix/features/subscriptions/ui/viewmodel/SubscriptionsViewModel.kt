package com.fensanix.features.subscriptions.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The subscriptions screen: the user's subscriptions ([state]) and the one-off steps of cancelling
 * one ([action]). Shared by SubscriptionsActivity and its ManageFragment.
 */
class SubscriptionsViewModel(
    private val userRepository: UserRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val savedState: SavedStateHandle,
) : ViewModel() {

    /** The defaults describe the first load. */
    data class ViewState(
        val subscriptions: List<Subscription> = emptyList(),
        val isLoggedIn: Boolean = false,
        val isLoading: Boolean = true,
        val error: ViewError? = null,
    )

    /** A failed load of the subscriptions, with the API's error. */
    data class ViewError(val error: ApiResponse.Error)

    /** Steps of a cancellation, each shown once. */
    sealed class ViewAction {
        object NoOp : ViewAction()
        data class CancelSubscription(val subscription: Subscription) : ViewAction()
        data class SubscriptionCancelled(val subscription: Subscription) : ViewAction()
        data class ApiError(val error: ApiResponse.Error) : ViewAction()
    }

    private val _state = MutableStateFlow(ViewState(isLoggedIn = userRepository.isLoggedIn()))
    val state: StateFlow<ViewState> = _state

    /** Buffered, so an action sent while the screen is paused is shown when it resumes. */
    private val _action = Channel<ViewAction>(Channel.BUFFERED)
    val action: Flow<ViewAction> = _action.receiveAsFlow()

    /** Runs from Factory.create, so the first load happens once per view model. */
    private fun initialise() {
        refresh()
    }

    /**
     * Loads the subscriptions again. The list shown so far stays until the answer arrives; a
     * signed-out user has none to load.
     */
    fun refresh() {
        val loggedIn = userRepository.isLoggedIn()
        if (!loggedIn) {
            _state.update { it.copy(subscriptions = emptyList(), isLoggedIn = false, isLoading = false, error = null) }
            return
        }
        _state.update { it.copy(isLoggedIn = true, isLoading = it.subscriptions.isEmpty(), error = null) }
        viewModelScope.launch {
            when (val result = subscriptionsRepository.getSubscriptions()) {
                is SubscriptionsRepository.Result.Subscriptions -> _state.update {
                    it.copy(subscriptions = result.subscriptions, isLoading = false, error = null)
                }
                is SubscriptionsRepository.Result.Error -> _state.update {
                    it.copy(isLoading = false, error = ViewError(result.apiError))
                }
            }
        }
    }

    /**
     * Cancels [subscription]: the screen shows progress, then either the success message and the
     * reloaded list, or the API's error.
     */
    fun cancelSubscription(subscription: Subscription) {
        viewModelScope.launch {
            _action.send(ViewAction.CancelSubscription(subscription))
            when (val error = subscriptionsRepository.cancelSubscription(subscription)) {
                null -> {
                    _action.send(ViewAction.SubscriptionCancelled(subscription))
                    refresh()
                }
                else -> _action.send(ViewAction.ApiError(error))
            }
        }
    }

    @FeatureScope
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val subscriptionsRepository: SubscriptionsRepository,
    ) : ViewModelAssistedFactory<SubscriptionsViewModel> {
        override fun create(handle: SavedStateHandle): SubscriptionsViewModel {
            return SubscriptionsViewModel(userRepository, subscriptionsRepository, handle).also { it.initialise() }
        }
    }
}
