/*
 * Declares the feature-scoped Dagger subcomponent, built from ServicesModule, that fills the
 * injected fields of the services activity and its four fragments. Each screen passes itself to
 * the matching inject overload.
 */
package com.fensanix.features.services.di

import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.fragment.LinesSearchFavouritesFragment
import com.fensanix.features.services.ui.fragment.LinesSearchResultsFragment
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment
import com.fensanix.features.services.ui.fragment.ServicesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [ServicesModule::class])
interface ServicesComponent {

    /**
     * ServicesActivity calls this from its injector lambda via
     * mooseComponent().servicesComponent().
     */
    fun inject(servicesActivity: ServicesActivity)

    fun inject(servicesFragment: ServicesFragment)
    fun inject(newtworkChangeDetailFragment: NetworkChangeDetailFragment)
    fun inject(linesSearchFavouritesFragment: LinesSearchFavouritesFragment)

    fun inject(linesSearchResultsFragment: LinesSearchResultsFragment)
}
