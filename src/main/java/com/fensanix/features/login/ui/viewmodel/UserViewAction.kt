package com.fensanix.features.login.ui.viewmodel

/**
 * One-off outcomes of the sign-in flow that the screens react to once.
 */
sealed class UserViewAction {
    /** The password reset email was requested. */
    data object PasswordRequested : UserViewAction()
}
