/*
 * Declares the Dagger subcomponent that fills the @Inject members of the explore activity, its
 * modal window fragments, the line selection dialog and the map overlays from the ExploreModule
 * bindings. A parent component creates it through the nested Builder. Each inject call performs
 * members injection on the instance passed in, so @FeatureScope bindings are shared by every
 * object injected through the same component instance.
 */
package com.fensanix.features.explore.di

import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.features.explore.ui.dialog.LineSelectionDialogFragment
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment
import com.fensanix.features.explore.ui.info.StationModalWindowFragment
import com.fensanix.features.explore.ui.info.StopModalWindowFragment
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay
import com.fensanix.framework.di.FeatureScope
import dagger.Subcomponent

@FeatureScope
@Subcomponent(modules = [ExploreModule::class])
interface ExploreComponent {

  @Subcomponent.Builder
  interface Builder {
    fun exploreModule(module: ExploreModule): Builder
    fun build(): ExploreComponent
  }

  //add objects you can inject into here
  fun inject(activity: ExploreActivity)

  fun inject(dialog: LineSelectionDialogFragment)

  fun inject(window: BikeModalWindowFragment)

  fun inject(window: SearchResultsWindowFragment)

  fun inject(window: StationModalWindowFragment)

  fun inject(window: StopModalWindowFragment)

  fun inject(window: VehicleModalWindowFragment)

  fun inject(overlay: BikeShareMapOverlay)

  fun inject(overlay: LiveVehiclesMapOverlay)

  fun inject(overlay: SearchMapOverlay)

  fun inject(overlay: StopsMapOverlay)

  fun inject(overlay: StopsOverviewMapOverlay)
}
