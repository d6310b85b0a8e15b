/*
 * Fills the dependency fields of a constructed StopsOverviewMapOverlay with a favourites
 * repository, a stops API service and an overview marker renderer. create captures the three
 * providers. Each injectMembers call reads one value from each provider, in that order, and writes
 * it through a static setter that assigns the overlay's field directly. Because the setters are
 * public and static, they can also be called alone to set one field without an injector.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.HalApi;
import com.fensanix.api.features.network.stops.StopsApiService;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StopsOverviewMapOverlay_MembersInjector implements MembersInjector<StopsOverviewMapOverlay> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<StopsApiService> stopsApiProvider;

  private final Provider<StopOverviewMarkerRenderer> rendererProvider;

  private StopsOverviewMapOverlay_MembersInjector(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<StopsApiService> stopsApiProvider,
      Provider<StopOverviewMarkerRenderer> rendererProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.stopsApiProvider = stopsApiProvider;
    this.rendererProvider = rendererProvider;
  }

  @Override
  public void injectMembers(StopsOverviewMapOverlay instance) {
    // The order here is repository, API, then renderer, which differs from the stops overlay
    // injector's order of repository, renderer, then API.
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectStopsApi(instance, stopsApiProvider.get());
    injectRenderer(instance, rendererProvider.get());
  }

  public static MembersInjector<StopsOverviewMapOverlay> create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<StopsApiService> stopsApiProvider,
      Provider<StopOverviewMarkerRenderer> rendererProvider) {
    return new StopsOverviewMapOverlay_MembersInjector(favouritesRepositoryProvider, stopsApiProvider, rendererProvider);
  }

  /**
   * There is no null check, so whatever the caller passes, including null, replaces the current
   * field value.
   */
  public static void injectFavouritesRepository(StopsOverviewMapOverlay instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  @HalApi
  public static void injectStopsApi(StopsOverviewMapOverlay instance, StopsApiService stopsApi) {
    instance.stopsApi = stopsApi;
  }

  public static void injectRenderer(StopsOverviewMapOverlay instance,
      StopOverviewMarkerRenderer renderer) {
    instance.renderer = renderer;
  }
}
