package com.fensanix.features.coverage.di

import com.fensanix.features.coverage.ui.activity.CoverageActivity
import com.fensanix.features.coverage.ui.fragment.CoverageMapFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The coverage screens' graph, a part of the ticketing (puffin) graph: it reaches the coverage
 * and shape services, location and map preferences through it.
 */
@FeatureScope
@Subcomponent
interface CoverageComponent {

    fun inject(activity: CoverageActivity)

    fun inject(fragment: CoverageMapFragment)
}
