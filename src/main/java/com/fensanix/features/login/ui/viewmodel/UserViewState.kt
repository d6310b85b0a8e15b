package com.fensanix.features.login.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * What the sign-in screens show besides their fields: the request in progress
 * ([UserAuthenticationViewModel.ViewState.loadingState]) or the error of the last attempt
 * ([UserAuthenticationViewModel.ViewState.viewError]). Screens handle the kinds they know and
 * ignore the rest, so this is deliberately not sealed.
 */
interface UserViewState {

    /** Signing in with email and password. */
    data object LoggingIn : UserViewState

    /** Creating the account. */
    data object Registering : UserViewState

    /** Asking for a password reset email. */
    data object RequestingPassword : UserViewState

    /** Saving the new user's opt-in preferences. */
    data object SavingPreferences : UserViewState

    /** A field was rejected before anything was sent. */
    data class ValidationError(val error: Type) : UserViewState {
        enum class Type {
            EmptyUsername,
            InvalidUsername,
            EmptyPasswords,
            ShortPassword,
            MismatchPasswords
        }
    }

    /** Signing in or the password reset request failed. */
    data class RequestError(val error: ApiResponse.Error) : UserViewState

    /** Creating the account, or signing in to it, failed. */
    data class RegistrationError(val error: ApiResponse.Error) : UserViewState
}
