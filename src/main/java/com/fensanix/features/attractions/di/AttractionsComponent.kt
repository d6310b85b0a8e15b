package com.fensanix.features.attractions.di

import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment
import com.fensanix.features.attractions.ui.fragment.EventsListFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * Injects the what's-on screens. The list adapter and presenters are single within one
 * sub-component, so both tabs injected through it share them.
 */
@FeatureScope
@Subcomponent
interface AttractionsComponent {

    fun inject(whatsOnActivity: WhatsOnActivity)

    fun inject(attractionAccessibilityListActivity: AttractionAccessibilityListActivity)

    fun inject(translationViewActivity: TranslationViewActivity)

    fun inject(eventsListFragment: EventsListFragment)

    fun inject(attractionsListFragment: AttractionsListFragment)
}
