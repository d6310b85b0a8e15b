/*
 * Declares the Dagger subcomponent for the verification screens. Each inject overload fills the
 * @Inject members of one concrete screen class. Screens injected through the same component
 * instance get the same @FeatureScope objects.
 */
package com.fensanix.features.verification.di

import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity
import com.fensanix.features.verification.ui.fragment.VerificationListFragment
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The verification screens, sharing one VerificationsViewModel.Factory over one
 * VerificationsRepository per component.
 */
@FeatureScope
@Subcomponent
interface VerificationComponent {
    fun inject(fragment: VerificationListFragment)

    fun inject(fragment: VerificationProcessFragment)

    fun inject(activity: VerificationActivity)

    fun inject(activity: VerificationLocationsActivity)
}
