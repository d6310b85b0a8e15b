package com.fensanix.features.journeyplanner.di

import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.journeyplanner.ui.fragment.FaresDialogFragment
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment
import com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The journey planner graph: one repository, view-model factory, search overlay and plan map
 * overlay for each instance, shared by the activity and the fragments injected through it.
 */
@FeatureScope
@Subcomponent(modules = [JourneyPlannerModule::class])
interface JourneyPlannerComponent {

    /**
     * JourneyPlannerModule is optional: build() makes a default one when none is given.
     */
    @Subcomponent.Builder
    interface Builder {
        fun journeyPlannerModule(journeyPlannerModule: JourneyPlannerModule): Builder
        fun build(): JourneyPlannerComponent
    }

    fun inject(searchFragment: SearchFragment)

    fun inject(searchResultsFragment: SearchResultsFragment)

    fun inject(viewPlanFragment: ViewPlanFragment)

    fun inject(viewPlanListFragment: ViewPlanListFragment)

    fun inject(viewPlanMapFragment: ViewPlanMapFragment)

    fun inject(faresDialogFragment: FaresDialogFragment)

    fun inject(journeyPlannerActivity: JourneyPlannerActivity)
}
