package com.fensanix.features.login.ui.viewmodel

import com.fensanix.user.R

/**
 * The screens of the sign-in flow. [dest] is the navigation destination id of the screen's
 * fragment; -1 for a screen that is not part of the flow's graph (the terms gate, an activity of
 * its own).
 */
sealed class UserViewIntent(val dest: Int = -1) {

    /** Log in, the fields filled with [username] and [password]; [performLogin] submits them at once. */
    data class Login(
        val username: String = "",
        val password: String = "",
        val performLogin: Boolean = false
    ) : UserViewIntent(R.id.loginFragment)

    /** Create an account, the fields filled with what was typed so far. */
    data class Register(
        val username: String = "",
        val password: String = ""
    ) : UserViewIntent(R.id.registerFragment)

    /** Ask for a password reset email for [username]. */
    data class ResetPassword(
        val username: String = ""
    ) : UserViewIntent(R.id.passwordRecoveryFragment)

    /** The terms must be accepted before the signed-in user is kept. */
    data object ShowTerms : UserViewIntent()

    /** The opt-in preferences offered to a newly registered user. */
    data object ShowPreferences : UserViewIntent(R.id.registerPreferencesFragment)
}
