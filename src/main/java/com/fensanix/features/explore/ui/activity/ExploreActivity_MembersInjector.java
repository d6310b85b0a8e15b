/*
 * Fills the dependency fields of an ExploreActivity: two map overlays, three preference objects, a
 * LocationRepository and a list of map banners. injectMembers resolves each of the seven providers
 * in turn and passes each value to a matching static setter. Each setter writes straight to the
 * activity's field, so those fields must be reachable from this package. The static setters can
 * also be called one at a time to set a single field without touching the other providers.
 */
package com.fensanix.features.explore.ui.activity;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.explore.di.ExploreBanners;
import com.fensanix.features.explore.ui.banners.MapBanner;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.ArrayList;

public final class ExploreActivity_MembersInjector implements MembersInjector<ExploreActivity> {
  private final Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<MapPreferences> mapPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<MappingPreferences> mappingPreferencesProvider;

  private final Provider<StopsMapOverlay> stopsMapOverlayProvider;

  /**
   * The banner list is typed as ArrayList and flows unchanged to injectBanners.
   */
  private final Provider<ArrayList<MapBanner>> bannersProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the providers in
   * the same order.
   */
  private ExploreActivity_MembersInjector(
      Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<StopsMapOverlay> stopsMapOverlayProvider,
      Provider<ArrayList<MapBanner>> bannersProvider) {
    this.liveVehiclesMapOverlayProvider = liveVehiclesMapOverlayProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.mappingPreferencesProvider = mappingPreferencesProvider;
    this.stopsMapOverlayProvider = stopsMapOverlayProvider;
    this.bannersProvider = bannersProvider;
  }

  @Override
  public void injectMembers(ExploreActivity instance) {
    injectLiveVehiclesMapOverlay(instance, liveVehiclesMapOverlayProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectMapPreferences(instance, mapPreferencesProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectMappingPreferences(instance, mappingPreferencesProvider.get());
    injectStopsMapOverlay(instance, stopsMapOverlayProvider.get());
    injectBanners(instance, bannersProvider.get());
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on injectMembers and
   * not on this class.
   */
  public static MembersInjector<ExploreActivity> create(
      Provider<LiveVehiclesMapOverlay> liveVehiclesMapOverlayProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<StopsMapOverlay> stopsMapOverlayProvider,
      Provider<ArrayList<MapBanner>> bannersProvider) {
    return new ExploreActivity_MembersInjector(liveVehiclesMapOverlayProvider, promptsPreferencesProvider, mapPreferencesProvider, locationRepositoryProvider, mappingPreferencesProvider, stopsMapOverlayProvider, bannersProvider);
  }

  public static void injectLiveVehiclesMapOverlay(ExploreActivity instance,
      LiveVehiclesMapOverlay liveVehiclesMapOverlay) {
    // Assigns without any null check, so whatever value is passed in, including null, lands in the
    // field.
    instance.liveVehiclesMapOverlay = liveVehiclesMapOverlay;
  }

  public static void injectPromptsPreferences(ExploreActivity instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }

  public static void injectMapPreferences(ExploreActivity instance, MapPreferences mapPreferences) {
    instance.mapPreferences = mapPreferences;
  }

  public static void injectLocationRepository(ExploreActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectMappingPreferences(ExploreActivity instance,
      MappingPreferences mappingPreferences) {
    instance.mappingPreferences = mappingPreferences;
  }

  public static void injectStopsMapOverlay(ExploreActivity instance,
      StopsMapOverlay stopsMapOverlay) {
    instance.stopsMapOverlay = stopsMapOverlay;
  }

  @ExploreBanners
  public static void injectBanners(ExploreActivity instance, ArrayList<MapBanner> banners) {
    // Stores the list by reference, so later changes made to it by any other holder are seen by
    // the activity.
    instance.banners = banners;
  }
}
