package com.fensanix.features.account.di

import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.features.account.ui.fragment.AccountManageFragment
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment
import com.fensanix.features.account.ui.fragment.PasswordResetFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The account screens: details, change email, password reset and account deletion, all sharing
 * the user graph's AccountViewModel.Factory.
 */
@FeatureScope
@Subcomponent
interface AccountComponent {
    fun inject(activity: AccountActivity)

    fun inject(fragment: AccountManageFragment)

    fun inject(fragment: ChangeEmailFragment)

    fun inject(fragment: PasswordResetFragment)

    fun inject(fragment: DeleteAccountFragment)
}
