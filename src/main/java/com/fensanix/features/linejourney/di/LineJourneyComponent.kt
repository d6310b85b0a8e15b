package com.fensanix.features.linejourney.di

import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity
import com.fensanix.features.linejourney.ui.fragment.LineJourneyListFragment
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The line journey graph, with its own marker renderers and providers for each instance.
 */
@FeatureScope
@Subcomponent(modules = [LineJourneyModule::class])
interface LineJourneyComponent {

    /**
     * LineJourneyModule is optional: build() makes a default one when none is given.
     */
    @Subcomponent.Builder
    interface Builder {
        fun lineJourneyModule(lineJourneyModule: LineJourneyModule): Builder
        fun build(): LineJourneyComponent
    }

    fun inject(lineJourneyListFragment: LineJourneyListFragment)

    fun inject(lineJourneyMapFragment: LineJourneyMapFragment)

    fun inject(lineJourneyActivity: LineJourneyActivity)
}
