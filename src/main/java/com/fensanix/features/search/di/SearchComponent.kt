package com.fensanix.features.search.di

import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.features.search.ui.fragment.LinesListFragment
import com.fensanix.features.search.ui.fragment.SearchResultsFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The legacy place, stop and line search. Each call of the moose component's searchComponent()
 * gives a new instance; every screen gets its own view-model factory.
 */
@FeatureScope
@Subcomponent
interface SearchComponent {

    fun inject(searchActivity: SearchActivity)

    fun inject(searchResultsFragment: SearchResultsFragment)

    fun inject(linesListFragment: LinesListFragment)
}
