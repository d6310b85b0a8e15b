package com.fensanix.features.login.di

import com.fensanix.features.login.ui.activity.UserAuthenticationActivity
import com.fensanix.features.login.ui.fragment.LoginFragment
import com.fensanix.features.login.ui.fragment.PasswordRecoveryFragment
import com.fensanix.features.login.ui.fragment.RegisterFragment
import com.fensanix.features.login.ui.fragment.RegisterPreferencesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The sign-in screens: log in, register, opt-in preferences and password recovery. Every call of
 * UserComponent.loginComponent() gives a new one, with its own registration presenter.
 */
@FeatureScope
@Subcomponent
interface LoginComponent {
    fun inject(activity: UserAuthenticationActivity)

    fun inject(fragment: LoginFragment)

    fun inject(fragment: RegisterFragment)

    fun inject(fragment: PasswordRecoveryFragment)

    fun inject(fragment: RegisterPreferencesFragment)
}
