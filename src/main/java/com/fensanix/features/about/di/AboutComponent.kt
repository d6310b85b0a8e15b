package com.fensanix.features.about.di

import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The settings screen's graph, a child of the app component.
 */
@Subcomponent(modules = [AboutModule::class])
@FeatureScope
interface AboutComponent {
    fun inject(fragment: AboutActivity)
}
