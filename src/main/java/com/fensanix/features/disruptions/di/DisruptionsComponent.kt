/*
 * Dagger subcomponent, built from DisruptionsModule under FeatureScope, that fills the injected
 * fields of the list, detail and filtered disruption fragments, with one inject overload per
 * fragment type.
 */
package com.fensanix.features.disruptions.di

import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment
import com.fensanix.features.disruptions.ui.fragment.FilteredDisruptionsFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [DisruptionsModule::class])
interface DisruptionsComponent {
    fun inject(fragment: DisruptionsListFragment)
    fun inject(fragment: DisruptionDetailFragment)
    fun inject(fragment: FilteredDisruptionsFragment)
}
