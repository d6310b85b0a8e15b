package com.fensanix.features.login.ui.viewmodel

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.user.terms.PreferenceEmbed
import com.fensanix.api.features.user.terms.UserPreferenceApiService
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.features.login.ui.viewmodel.UserViewState.ValidationError
import com.fensanix.features.terms.api.repository.TermsRepository
import com.fensanix.framework.api.Nonce
import com.fensanix.framework.di.ViewModelAssistedFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * UserAuthenticationViewModel
 *
 * Shared by the sign-in screens of UserAuthenticationActivity: logging in, registering, the
 * opt-in preferences of a new account and password recovery.
 *
 * A successful sign-in is held back until the current terms are accepted: when they aren't yet,
 * the flow moves to [UserViewIntent.ShowTerms] and the screen calls [saveLogin] once the user
 * accepted them. A newly registered user then gets the opt-in preferences
 * ([UserViewIntent.ShowPreferences]) before the flow ends with [ViewState.isLoggedIn].
 */
class UserAuthenticationViewModel(
    private val userRepository: UserRepository,
    private val termsRepository: TermsRepository,
    private val prefsService: UserPreferenceApiService,
    private val savedState: SavedStateHandle
) : ViewModel() {

    /**
     * View State
     *
     * [loadingState] names the request in progress while [isLoading]; [viewError] is the error of
     * the last attempt. [policies] are the policies a new account agrees to, by name;
     * [optInPreferences] the opt-ins offered after registering. [nonce] makes every state new, so
     * the same error given twice is shown twice.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val loadingState: UserViewState? = null,
        val viewError: UserViewState? = null,
        val isLoggedIn: Boolean = false,
        val loadedUser: UserRepository.User? = null,
        val policies: Map<String, Link>? = null,
        val optInPreferences: List<PreferenceEmbed>? = null,
        val nonce: String = Nonce()
    )

    private val _state = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = _state.asStateFlow()

    /**
     * A conflated channel keeps only the newest unsent intent; a replay of 0 means a returning
     * subscriber is not moved again by an old intent.
     */
    private val _intent: Channel<UserViewIntent> = Channel(Channel.CONFLATED)
    val intent: Flow<UserViewIntent> = _intent.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /** No replay: each action is handled by the screens subscribed when it happens. */
    private val _action = MutableSharedFlow<UserViewAction>(extraBufferCapacity = 1)
    val action: Flow<UserViewAction> = _action

    /** The signed-in user waiting for the terms to be accepted, kept across recreation. */
    private var pendingUser: UserRepository.User?
        get() = savedState.get<Array<String>>(PENDING_USER)?.let { fields ->
            UserRepository.User(fields[0], fields[1], fields[2], fields[3], fields[4])
        }
        set(user) {
            savedState[PENDING_USER] = user?.let {
                arrayOf(it.accessToken, it.refreshToken, it.username, it.userId, it.roles)
            }
        }

    init {
        // The registration form names the policies the user agrees to; an empty result hides the
        // notice.
        viewModelScope.launch {
            val policies = termsRepository.getPolicies()
            _state.update { it.copy(policies = policies, nonce = Nonce()) }
        }
    }

    /**
     * Move To
     *
     * Sends the flow to another screen.
     */
    fun moveTo(intent: UserViewIntent): Job = viewModelScope.launch {
        _intent.send(intent)
    }

    /**
     * Perform Login
     *
     * Checks the fields, then signs in with the password grant. The user is kept at once when the
     * terms were accepted, else after [saveLogin].
     */
    fun performLogin(username: String, password: String): Job = viewModelScope.launch {
        val validation = validateUsername(username) ?: when (userRepository.validatePassword(password)) {
            UserRepository.Validation.Empty -> ValidationError.Type.EmptyPasswords
            UserRepository.Validation.Invalid -> ValidationError.Type.ShortPassword
            else -> null
        }
        if (validation != null) {
            setError(ValidationError(validation))
            return@launch
        }

        setLoading(UserViewState.LoggingIn)
        when (val response = userRepository.login(username.trim(), password)) {
            is ApiResponse.Success -> signedIn(response.data, isProvider = false)
            is ApiResponse.Error -> setError(UserViewState.RequestError(response))
        }
    }

    /**
     * Perform Registration
     *
     * Checks the fields, creates the account and signs in to it. The new user is kept once the
     * terms are accepted, and is then offered the opt-in preferences.
     */
    fun performRegistration(username: String, password: String, passwordConfirm: String): Job = viewModelScope.launch {
        val validation = validateUsername(username) ?: when (userRepository.validatePassword(password, passwordConfirm)) {
            UserRepository.Validation.Empty -> ValidationError.Type.EmptyPasswords
            UserRepository.Validation.Invalid -> ValidationError.Type.ShortPassword
            UserRepository.Validation.Mismatch -> ValidationError.Type.MismatchPasswords
            else -> null
        }
        if (validation != null) {
            setError(ValidationError(validation))
            return@launch
        }

        setLoading(UserViewState.Registering)
        val email = username.trim()
        val registration = userRepository.register(email, password, passwordConfirm)
        if (registration is ApiResponse.Error) {
            setError(UserViewState.RegistrationError(registration))
            return@launch
        }
        when (val response = userRepository.login(email, password)) {
            is ApiResponse.Success -> signedIn(response.data, isProvider = true)
            is ApiResponse.Error -> setError(UserViewState.RegistrationError(response))
        }
    }

    /**
     * Perform Recovery
     *
     * Asks for a password reset email for [username]; [UserViewAction.PasswordRequested] tells
     * the screens it was sent.
     */
    fun performRecovery(username: String): Job = viewModelScope.launch {
        val validation = validateUsername(username)
        if (validation != null) {
            setError(ValidationError(validation))
            return@launch
        }

        setLoading(UserViewState.RequestingPassword)
        when (val response = userRepository.requestPasswordReset(username.trim())) {
            is ApiResponse.Success -> {
                _state.update { it.copy(isLoading = false, loadingState = null, viewError = null, nonce = Nonce()) }
                _action.emit(UserViewAction.PasswordRequested)
            }
            is ApiResponse.Error -> setError(UserViewState.RequestError(response))
        }
    }

    /**
     * Save Login
     *
     * Keeps the user that waited for the terms. [isProvider] is true when the account was just
     * created in this flow (the terms were accepted from the register screen): that user is
     * offered the opt-in preferences before the flow ends.
     */
    fun saveLogin(isProvider: Boolean): Job = viewModelScope.launch {
        val user = pendingUser ?: return@launch
        pendingUser = null
        keep(user, isProvider)
    }

    /**
     * Save Preferences
     *
     * Sends the new user's opt-in choices by preference id, then ends the flow. The choices are
     * not required to sign in, so a failed request ends it too; they can be changed later.
     */
    fun savePreferences(preferences: Map<String, Boolean>): Job = viewModelScope.launch {
        setLoading(UserViewState.SavingPreferences)
        prefsService.setUserPreferences(preferences)
        loggedIn(userRepository.getLastUser())
    }

    private suspend fun signedIn(user: UserRepository.User, isProvider: Boolean) {
        if (termsRepository.isAccepted()) {
            keep(user, isProvider)
        } else {
            pendingUser = user
            _state.update { it.copy(isLoading = false, loadingState = null, viewError = null, nonce = Nonce()) }
            _intent.send(UserViewIntent.ShowTerms)
        }
    }

    private suspend fun keep(user: UserRepository.User, isProvider: Boolean) {
        userRepository.saveLogin(user)
        if (!isProvider) {
            loggedIn(user)
            return
        }

        setLoading(UserViewState.SavingPreferences)
        val response = prefsService.getRegistrationPreferences()
        val optIns = (response as? ApiResponse.Success)?.data?.embeds?.preference
            ?.filter { it.type == OPT_IN }
            .orEmpty()
        if (optIns.isEmpty()) {
            loggedIn(user)
        } else {
            _state.update {
                it.copy(isLoading = false, loadingState = null, viewError = null, optInPreferences = optIns, nonce = Nonce())
            }
            _intent.send(UserViewIntent.ShowPreferences)
        }
    }

    private fun loggedIn(user: UserRepository.User?) {
        _state.update {
            it.copy(isLoading = false, loadingState = null, viewError = null, isLoggedIn = true, loadedUser = user, nonce = Nonce())
        }
    }

    /** The username's validation error, or null for a well-formed email address. */
    private fun validateUsername(username: String): ValidationError.Type? = when {
        userRepository.validateUsername(username.trim()) == UserRepository.Validation.Empty -> ValidationError.Type.EmptyUsername
        !Patterns.EMAIL_ADDRESS.matcher(username.trim()).matches() -> ValidationError.Type.InvalidUsername
        else -> null
    }

    private fun setLoading(loadingState: UserViewState) {
        _state.update { it.copy(isLoading = true, loadingState = loadingState, viewError = null, nonce = Nonce()) }
    }

    private fun setError(error: UserViewState) {
        _state.update { it.copy(isLoading = false, loadingState = null, viewError = error, nonce = Nonce()) }
    }

    /**
     * Factory
     *
     * Constructs the view model using injection; the SavedStateHandle comes from the screen that
     * asks for it.
     */
    @Singleton
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val termsRepository: TermsRepository,
        @HalApi private val prefsService: UserPreferenceApiService
    ) : ViewModelAssistedFactory<UserAuthenticationViewModel> {
        override fun create(handle: SavedStateHandle): UserAuthenticationViewModel {
            return UserAuthenticationViewModel(userRepository, termsRepository, prefsService, handle)
        }
    }

    companion object {
        private const val PENDING_USER = "user.pending"

        /** The type of the preferences a new user opts in to. */
        const val OPT_IN = "optin"
    }
}
