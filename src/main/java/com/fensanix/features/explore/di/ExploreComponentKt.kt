@file:JvmName("ExploreComponentKt")

package com.fensanix.features.explore.di

import com.fensanix.moose.di.mooseComponent

/**
 * A new explore graph built from the app's moose component, found through [context] as
 * [mooseComponent] finds it. Each call builds its own graph, with its own FeatureScope instances.
 */
fun Any.exploreComponent(context: Any = this): ExploreComponent =
    context.mooseComponent().getExploreComponentBuilder()
        .exploreModule(ExploreModule())
        .build()
