/*
 * Dagger subcomponent for the update feature, scoped per feature.
 */
package com.fensanix.features.update.di

import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@Subcomponent(modules = [UpdateModule::class])
@FeatureScope
interface UpdateComponent
