package com.fensanix.features.account.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.user.terms.UserPreferenceApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.di.ViewModelAssistedFactory
import com.fensanix.user.R
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * AccountViewModel
 *
 * ViewModel shared between all Account Management Fragments for user account
 * updates; changing username, account recovery or account termination
 */
class AccountViewModel (
    private val userRepository: UserRepository,
    private val prefsService: UserPreferenceApiService,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * Intents
     *
     * Sealed class of possible 'Intent' destinations
     */
    sealed class Intent(val dest: Int = -1)  {
        /**
         * Each intent carries the navigation destination id of its fragment.
         */
        data object ResetPassword : Intent(R.id.passwordRecoveryFragment)
        data object ManageAccount : Intent(R.id.accountManageFragment)
        data object ChangeEmail : Intent(R.id.changeEmailFragment)
        data object DeleteAccount : Intent(R.id.deleteAccountFragment)
    }

    /** Intent Channel */
    private var _intent: Channel<Intent> = Channel(Channel.CONFLATED)
    /**
     * A conflated channel keeps only the newest unsent intent. A replay of 0 means a returning
     * subscriber is not navigated again by an old intent.
     */
    val intent: Flow<Intent> = _intent.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Move To
     *
     * Sends an action to transition to another state
     *
     * @param intent the screen requested
     */
    fun moveTo(intent: Intent): Job = viewModelScope.launch {
        _intent.send(intent)
    }

    /**
     * ViewActions
     *
     * View action capture within the model
     */
    sealed class ViewAction {

        /** Password validation error */
        data class PasswordError(val error: UserRepository.Validation) : ViewAction()

        /** Username validation error */
        data class EmailError(val error: UserRepository.Validation) : ViewAction()

        /** Email change requested */
        data object UsernameChangeRequested: ViewAction()

        /** Username changed */
        data class EmailChanged(val error: ApiResponse.Error? = null): ViewAction()

        /** Account Deletion Requested */
        data object AccountDeleteRequested: ViewAction()

        /** Account Deleted */
        data class AccountDeleted(val error: ApiResponse.Error? = null): ViewAction()

        /** Account recovery requested */
        data object RecoveryRequested: ViewAction()

        /** Account recovered */
        data class AccountRecovered(val error: ApiResponse.Error? = null): ViewAction()

        /** User unexpectedly no longer logged in */
        data object NotLoggedIn : ViewAction()

        /** No Change (Reset) / No-Op Action */
        data object NoOp: ViewAction()

        /** API / Remote Data Source Error */
        data class ApiError(val error: ApiResponse.Error? = null) : ViewAction()
    }

    /** ViewAction Sharable Flow */
    private val _action = MutableSharedFlow<ViewAction>(replay = 1)
    /**
     * replay of 1 hands the latest action to a view that subscribes late, such as a recreated
     * fragment. Each request finishes by emitting NoOp, so a finished result is not delivered a
     * second time.
     */
    val action: Flow<ViewAction> = _action.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * View State
     *
     * Represents the status at any given moment
     */
    data class ViewState (
        val user: UserRepository.User? = null, var error: ApiResponse.Error? = null
    )

    /**
     * This is written only by setViewState.
     */
    private var lastViewState = ViewState()

    /** State & View State */
    private val _state = Channel<ViewState> (Channel.BUFFERED)
    /**
     * Eagerly starts collecting the channel at once, so states set from init are taken up even
     * before any view subscribes.
     */
    val state: Flow<ViewState> = _state.receiveAsFlow().stateIn(viewModelScope, SharingStarted.Eagerly, ViewState())
    /**
     * The cast holds because stateIn returns a StateFlow. With SharingStarted.Eagerly it has a
     * value from construction, starting at an empty ViewState().
     */
    val viewState : ViewState get() = (state as StateFlow<ViewState>).value

    /** Transitions the model to the given state */
    private fun setViewState (value: ViewState) {
        lastViewState = value
        // This blocks the calling thread only while the buffer is full. The eager state collector
        // keeps draining it.
        _state.trySendBlocking(value)
    }

    /** Init */
    init {
        userRepository.userFlow().onEach {
            if (it != null) {
                // Only the user is replaced. Any error already in the current state is carried
                // over.
                setViewState(viewState.copy(user = it))
            } else {
                // A null user is reported as an action and the state is left alone, so the last
                // known user stays in the state.
                _action.emit(ViewAction.NotLoggedIn)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Request Username Change
     *
     * Requests a username change using the user repository by _username_
     *
     * @param newUsername the new username to apply to the user account
     * @param password the password matching the new username
     */
    fun requestUsernameChange(newUsername: String, password: String): Job = viewModelScope.launch {

        // Validate Email
        val eValidation = userRepository.validateUsername(newUsername)
        // The username is checked first. Only the first failed check is reported, and no request
        // is sent.
        if (eValidation != UserRepository.Validation.Valid) {
            _action.emit(ViewAction.EmailError(eValidation))
            return@launch
        }

        // Validate Password
        val pwValidation = userRepository.validatePassword(password)
        if (pwValidation != UserRepository.Validation.Valid) {
            _action.emit(ViewAction.PasswordError(pwValidation))
            return@launch
        }

        // Emit Action - Requested
        _action.emit(ViewAction.UsernameChangeRequested)

        // Request Username Change
        val response = userRepository.requestUsernameChange(newUsername, password)
        // A null error means the change succeeded. Any other response type also counts as success.
        _action.emit(ViewAction.EmailChanged(if (response is ApiResponse.Error) response else null))

        // Emit no-op
        _action.emit(ViewAction.NoOp)
    }

    /**
     * Request Account Deletion
     *
     * Requests account deletion
     *
     * @param password a password for account deletion
     */
    fun requestAccountDeletion(password: String): Job = viewModelScope.launch {

        // Validate Password
        val pwValidation = userRepository.validatePassword(password)
        // If the password is invalid, no deletion request is sent and AccountDeleteRequested is
        // never emitted.
        if (pwValidation != UserRepository.Validation.Valid) {
            _action.emit(ViewAction.PasswordError(pwValidation))
            return@launch
        }

        // Emit Action - Requested
        _action.emit(ViewAction.AccountDeleteRequested)

        // Request Account Deletion
        val response = userRepository.requestAccountDeletion(password)
        // A null error means the deletion succeeded. Any non-Error response counts as success.
        _action.emit(ViewAction.AccountDeleted(if (response is ApiResponse.Error) response else null))

        // Emit no-op
        _action.emit(ViewAction.NoOp)
    }

    /**
     * Perform Recovery (Account)
     *
     * Begins the account recovery process; requests a password reset for
     * the user to initiate the process.
     *
     * @param username the username of the account to recover
     */
    fun performRecovery(username: String): Job = viewModelScope.launch {

        // Validate Email
        val eValidation = userRepository.validateUsername(username)
        // If the username is invalid, the reset request is skipped and RecoveryRequested is not
        // emitted.
        if (eValidation != UserRepository.Validation.Valid) {
            _action.emit(ViewAction.EmailError(eValidation))
            _action.emit(ViewAction.NoOp)
            return@launch
        }

        // Emit Action - Requested
        _action.emit(ViewAction.RecoveryRequested)

        // Request Password Reset
        val response = userRepository.requestPasswordReset(username)
        // A null error means the reset request succeeded.
        _action.emit(ViewAction.AccountRecovered(if (response is ApiResponse.Error) response else null))

        // Emit no-op
        _action.emit(ViewAction.NoOp)
    }

    /**
     * Validate Email
     *
     * @param email to check
     * @return true if valid
     */
    fun validateEmail(email: String): Boolean {
        // The kind of validation failure is dropped, and only Valid gives true.
        val validPass = userRepository.validateUsername(email)
        return (validPass == UserRepository.Validation.Valid)
    }

    /**
     * Validate Password
     *
     * @param password to check
     * @return true if valid
     */
    fun validatePassword(password: String): Boolean {
        val validPass = userRepository.validatePassword(password)
        return (validPass == UserRepository.Validation.Valid)
    }

    /**
     * Factory
     *
     * Constructs the viewmodel using injection.
     *
     * @param userRepository repository to inject
     */
    @Singleton
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        @HalApi private val prefsService: UserPreferenceApiService
    ) : ViewModelAssistedFactory<AccountViewModel>
    {
        /**
         * The SavedStateHandle comes from the caller for each instance. The repository and service
         * are shared across every ViewModel this singleton factory creates.
         */
        override fun create(handle: SavedStateHandle): AccountViewModel {
            return AccountViewModel(userRepository, prefsService, handle)
        }
    }
}
