package com.fensanix.features.rewards.di

import com.fensanix.features.rewards.ui.activity.RewardsActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * Injects the rewards screen: its view-model factory, the location repository and its own list
 * adapter.
 */
@FeatureScope
@Subcomponent
interface RewardsComponent {

    fun inject(rewardsActivity: RewardsActivity)
}
