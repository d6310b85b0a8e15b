/*
 * Supplies the explore feature's Dagger bindings, each scoped with @FeatureScope so one component
 * instance holds a single copy of each. Feature flags decide which banners are created and which
 * line dialog presenter is used. The lines, vehicles and shapes providers are built from
 * repositories and HAL-qualified API services, and those same scoped instances are combined into
 * the live vehicles overlay. The bike share service is generated from the HAL-qualified Retrofit
 * instance.
 */
package com.fensanix.features.explore.di

import com.fensanix.api.HalApi
import com.fensanix.api.features.geojson.ShapeApiService
import com.fensanix.api.features.network.vehicles.BikeShareApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.api.preference.MapPreferences
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.repository.DisruptionsRepository
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.LinesRepository
import com.fensanix.features.explore.api.provider.AllLineShapesProvider
import com.fensanix.features.explore.api.provider.FavouriteLinesProvider
import com.fensanix.features.explore.api.provider.LineVehiclesProvider
import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.banners.MapBanner
import com.fensanix.features.explore.ui.banners.StopsMapBanner
import com.fensanix.features.explore.ui.banners.UrgentDisruptionBanner
import com.fensanix.features.explore.ui.banners.VehicleMapBanner
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.explore.ui.view.presenter.ApiLineSelectionDialogStatePresenter
import com.fensanix.features.explore.ui.view.presenter.LineDialogPresenter
import com.fensanix.features.explore.ui.view.presenter.LocalLineSelectionDialogStatePresenter
import com.fensanix.framework.di.FeatureScope
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ExploreModule {
  @FeatureScope
  @Provides
  @ExploreBanners
  fun providesExploreBanners(disruptionsRepository: DisruptionsRepository): ArrayList<MapBanner> {
    // Every banner gets order 0; the stops zoom banner is added unconditionally, while the
    // disruption and vehicle banners are added only when their flag is set.
    val banners = arrayListOf<MapBanner>()
    // The features map lookup yields Boolean?, so comparing with true treats an absent key the
    // same as false and leaves that banner out.
    if (configComponent(configModule = this).features()[ConfigFeatureKey.passengerDisruptions] == true) {
      banners += UrgentDisruptionBanner(disruptionsRepository).apply { order = 0 }
    }
    banners += StopsMapBanner().apply { order = 0 }
    if (configComponent(configModule = this).features()[ConfigFeatureKey.exploreLiveBuses] == true) {
      banners += VehicleMapBanner().apply { order = 0 }
    }
    return banners
  }

  @FeatureScope
  @Provides
  fun providesLinesProvider(
    mapPrefs: MapPreferences,
    linesRepository: LinesRepository,
    favouritesRepository: FavouritesRepository
  ): LinesProvider {
    return FavouriteLinesProvider(mapPrefs, linesRepository, favouritesRepository)
  }

  @FeatureScope
  @Provides
  fun providesLineDialogPresenter(
    @Config features: Map<ConfigFeatureKey, Boolean>
  ): LineDialogPresenter {
    // A missing exploreLiveBusesSearch key is not equal to true, so it falls back to the local
    // presenter.
    return if (features[ConfigFeatureKey.exploreLiveBusesSearch] == true) {
      ApiLineSelectionDialogStatePresenter()
    } else {
      LocalLineSelectionDialogStatePresenter()
    }
  }

  @FeatureScope
  @Provides
  fun providesVehiclesProvider(
    @HalApi api: VehiclesApiService,
    linesRepository: LinesRepository,
    shapesProvider: ShapesProvider
  ): VehiclesProvider {
    return LineVehiclesProvider(api)
  }

  @FeatureScope
  @Provides
  fun providesShapesProvider(
    @HalApi api: ShapeApiService
  ): ShapesProvider {
    return AllLineShapesProvider(api)
  }

  /**
   * The overlay receives the scoped provider instances, so it shares the same LinesProvider,
   * VehiclesProvider and ShapesProvider as any other consumer within one component.
   */
  @FeatureScope
  @Provides
  fun providesLiveVehiclesMapOverlay(
    linesProvider: LinesProvider,
    vehiclesProvider: VehiclesProvider,
    shapesProvider: ShapesProvider,
    markerRenderer: VehicleMarkerRenderer
  ): LiveVehiclesMapOverlay = LiveVehiclesMapOverlay(linesProvider, vehiclesProvider, shapesProvider, markerRenderer)

  @FeatureScope
  @Provides
  @HalApi
  fun providesBikeShareApiService(@HalApi retrofit: Retrofit): BikeShareApiService =
    retrofit.create(BikeShareApiService::class.java)
}
