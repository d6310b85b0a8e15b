package com.fensanix.features.departureboard.di

import com.fensanix.features.departureboard.ui.activity.DepartureBoardActivity
import com.fensanix.features.departureboard.ui.fragment.DepartureBoardFragment
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The departure board graph. An activity and a fragment injected through the same instance share
 * its FeatureScope bindings (the view-model factory and the adapter).
 */
@FeatureScope
@Subcomponent(modules = [DeparturesModule::class])
interface DeparturesComponent {

    /**
     * DeparturesModule is optional: build() makes a default one when none is given.
     */
    @Subcomponent.Builder
    interface Builder {
        fun departuresModule(departuresModule: DeparturesModule): Builder
        fun build(): DeparturesComponent
    }

    fun inject(departureBoardActivity: DepartureBoardActivity)

    fun inject(departureBoardFragment: DepartureBoardFragment)
}
