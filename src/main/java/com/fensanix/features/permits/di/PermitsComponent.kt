package com.fensanix.features.permits.di

import com.fensanix.features.permits.ui.activity.PermitsActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The permits screen, with its one PermitsViewModel.Factory over the ticketing graph's
 * UserTicketsRepository.
 */
@FeatureScope
@Subcomponent
interface PermitsComponent {
    fun inject(activity: PermitsActivity)
}
