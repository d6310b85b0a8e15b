package com.fensanix.features.licence.di

import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

/**
 * The licences screen's graph, a child of the app component. The screen needs nothing injected,
 * so it exposes no members.
 */
@Subcomponent
@FeatureScope
interface LicenceComponent
