package com.fensanix.features.favourites.di

import com.fensanix.features.favourites.ui.fragment.FavouritesFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The favourites screen. Each call of the moose component's favouritesComponent() gives a new
 * instance, with its own presenters and adapter.
 */
@FeatureScope
@Subcomponent
interface FavouritesComponent {

    fun inject(favouritesFragment: FavouritesFragment)
}
