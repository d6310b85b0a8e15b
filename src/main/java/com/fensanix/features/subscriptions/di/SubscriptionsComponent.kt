package com.fensanix.features.subscriptions.di

import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity
import com.fensanix.features.subscriptions.ui.fragment.ManageFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The subscription screens, sharing one SubscriptionsViewModel.Factory over the ticketing graph's
 * SubscriptionsRepository.
 */
@FeatureScope
@Subcomponent
interface SubscriptionsComponent {
    fun inject(activity: SubscriptionsActivity)

    fun inject(fragment: ManageFragment)
}
