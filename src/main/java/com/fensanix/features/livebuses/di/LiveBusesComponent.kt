package com.fensanix.features.livebuses.di

import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity
import com.fensanix.features.livebuses.ui.fragment.LiveBusesMapFragment
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The live buses graph, with its own renderers and overlay for each instance.
 */
@FeatureScope
@Subcomponent(modules = [LiveBusesModule::class])
interface LiveBusesComponent {

    /**
     * LiveBusesModule is optional: build() makes a default one when none is given.
     */
    @Subcomponent.Builder
    interface Builder {
        fun liveBusesModule(liveBusesModule: LiveBusesModule): Builder
        fun build(): LiveBusesComponent
    }

    fun inject(liveBusesActivity: LiveBusesActivity)

    fun inject(liveBusesMapFragment: LiveBusesMapFragment)

    fun inject(stopBusesMapOverlay: StopBusesMapOverlay)
}
