/*
 * Runs a notification settings screen: when a user is logged in it loads preference groups from
 * the injected providers, tracks the notification permission and sends preference toggles to the
 * provider that owns them. Screen state goes into a buffered channel and comes out as an eagerly
 * started StateFlow, and one-off events go through a shared flow of ViewAction. requestPermission
 * stores the item that needs permission in _lastPref, and the permission collector applies that
 * item once a granted state arrives. The Factory builds the view model and calls initialise, which
 * starts both the permission collector and the user collector.
 */
package com.fensanix.notifications.ui.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.NotificationItems
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.notifications.api.preference.PushNotificationPreferences
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider.Preference
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.notifications.ui.viewmodel.ViewAction.PermissionAccepted
import com.fensanix.notifications.ui.viewmodel.ViewAction.PermissionDenied
import com.fensanix.notifications.ui.viewmodel.ViewAction.RequestFailed
import com.fensanix.notifications.ui.viewmodel.ViewAction.RequestPermission
import dev.shreyaspatil.permissionFlow.PermissionFlow
import dev.shreyaspatil.permissionFlow.PermissionState
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class NotificationSettingsViewModel constructor(
    private val providers: List<NotificationPreferenceProvider>,
    private val repository: UserRepository,
    private val permissionRepo: PermissionFlow,
    private val prefs: PushNotificationPreferences,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Item waiting on the permission result; set by requestPermission and cleared only after the
     * permission collector applies it, so a rationale-required result leaves it pending.
     */
    private var _lastPref: Preference.PreferenceItem? = null

    private val _permissionFlow: StateFlow<PermissionState> =
        permissionRepo.getPermissionState(NotificationUiModule.NOTIFICATION_PERMISSION)

    /**
     * Buffered so that sends from the collectors are not blocked until stateIn has taken the
     * previous value.
     */
    internal val _state = Channel<ViewState>(Channel.BUFFERED)

    /**
     * Every ViewState sent to the channel is collected eagerly into a StateFlow that starts as
     * ViewState(isLoading = true), so the UI always has a current value.
     */
    val state: Flow<ViewState> = _state.receiveAsFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState(isLoading = true))

    /**
     * The cast holds because stateIn returns a StateFlow; every copy call builds on this latest
     * value, so fields not named in copy carry over from the previous state.
     */
    val viewState: ViewState
        get() = (state as StateFlow<ViewState>).value

    private val _action = MutableSharedFlow<ViewAction>()

    /**
     * With no replay, an action emitted while nothing collects is not delivered later.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    /**
     * Item id read from the saved state under extra.highlight; the first PreferenceItem with this
     * id in each provider gets isHighlighted set when preferences load.
     */
    private val highlight: String? = savedState["extra.highlight"]

    /**
     * A null isRationaleRequired counts as not required, so granted with null rationale gives
     * true.
     */
    private fun currentPermission(): Boolean =
        _permissionFlow.value.let { it.isGranted && it.isRationaleRequired != true }

    private fun permissionFlow() {
        // Three cases in order. If a rationale is required, it emits PermissionDenied and the
        // state is not updated. If an item is pending and the permission is not granted,
        // permissionDenied is persisted, so later requestPermission calls emit PermissionDenied at
        // once. Otherwise the state gets the new hasPermission value, after any pending item has
        // been applied.
        _permissionFlow.filter { it.permission == NotificationUiModule.NOTIFICATION_PERMISSION }
            .onEach { permission ->
                val rationaleRequired = permission.isRationaleRequired == true
                val granted = permission.isGranted && rationaleRequired.not()
                when {
                    permission.isRationaleRequired == true -> {
                        _action.emit(PermissionDenied)
                        return@onEach
                    }

                    _lastPref != null -> {
                        if (!permission.isGranted) {
                            prefs.permissionDenied = true
                            _action.emit(PermissionDenied)
                            return@onEach
                        }
                        _action.emit(PermissionAccepted(_lastPref!!))
                        // Here granted is always true, since the rationale case returned earlier
                        // and isGranted was checked just above, so the item is switched on.
                        onPreferenceChange(_lastPref!!, granted)
                        _lastPref = null

                        _state.send(viewState.copy(hasPermission = granted))
                    }

                    else -> {
                        _state.send(viewState.copy(hasPermission = granted))
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun initialise() {
        viewModelScope.launch {
            permissionFlow()

            // flatMapLatest cancels a provider fetch still running when the user flow emits again,
            // so stale preferences are not sent for a previous user.
            repository.userFlow()
                .flatMapLatest { user ->
                    if (user == null) {
                        return@flatMapLatest flowOf(
                            viewState.copy(
                                isLoggedIn = false,
                                isLoading = false,
                                nonce = Nonce<String>()
                            )
                        )
                    }
                    // isLoading is true while providers are fetched and false once the preferences
                    // are filled in.
                    flow {
                        emit(
                            viewState.copy(
                                isLoggedIn = true,
                                isLoading = true,
                                hasPermission = currentPermission(),
                                nonce = Nonce<String>()
                            )
                        )

                        // Starts every provider fetch at once and waits for all of them before
                        // reading any preferenceItems.
                        providers.map { p -> async { p.fetchProvider() } }.awaitAll()

                        emit(
                            viewState.copy(
                                preferences = providers.groupBy { it.groupId }
                                    .mapValues { (_, value) ->
                                        value.forEach { provider ->
                                            provider.preferenceItems
                                                .filterIsInstance<Preference.PreferenceItem>()
                                                .firstOrNull { it.id == highlight }
                                                ?.isHighlighted = true
                                        }
                                        value.flatMap { it.preferenceItems }
                                    },
                                isLoggedIn = true,
                                isLoading = false,
                                hasPermission = currentPermission(),
                                nonce = Nonce<String>()
                            )
                        )
                    }
                }.onEach { _state.send(it) }
                .launchIn(this)
        }
    }

    fun onPreferenceChange(
        pref: Preference.PreferenceItem,
        checked: Boolean
    ) {
        // The owning provider is found by contains on its current items; if no provider holds the
        // item, the call does nothing.
        val provider =
            providers.firstOrNull { it.preferenceItems.contains(pref) } ?: return

        // Set before the network call so the UI shows the change at once; an error response sets
        // it to false, whatever it was before.
        pref.checked = checked

        viewModelScope.launch {
            when (val response = provider.onNotifyChange(pref)) {
                is ApiResponse.Error -> {
                    pref.checked = false
                    _action.emit(RequestFailed(pref, response))
                }
                else -> {}
            }
        }
    }

    /**
     * With a null pref, a later granted result only updates hasPermission, because the permission
     * collector falls through to its else branch.
     */
    fun requestPermission(pref: Preference.PreferenceItem? = null) {
        viewModelScope.launch {
            if (prefs.permissionDenied) {
                _action.emit(PermissionDenied)
                return@launch
            }
            _lastPref = pref
            _action.emit(RequestPermission(pref))
        }
    }

    class Factory @Inject constructor(
        @AppContext val context: Context,
        val userRepository: UserRepository,
        val permissionRepo: PermissionFlow,
        @NotificationItems val prefProviders: ArrayList<NotificationPreferenceProvider>,
        val prefs: PushNotificationPreferences
    ) : ViewModelAssistedFactory<NotificationSettingsViewModel> {
        /**
         * Calls initialise straight away, so permission and user collection begin as soon as the
         * view model is created.
         */
        override fun create(handle: SavedStateHandle): NotificationSettingsViewModel =
            NotificationSettingsViewModel(
                prefProviders,
                userRepository,
                permissionRepo,
                prefs,
                handle
            ).apply {
                initialise()
            }
    }

}
