/*
 * Supplies the three dependencies of a StopsMapOverlay that already exists: a favourites
 * repository, a stop marker renderer and a stops API service. injectMembers pulls one value from
 * each provider and passes it to a static setter. StopsMapOverlay_Factory reuses the same setters
 * after it constructs an overlay, so both paths write the same fields.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.HalApi;
import com.fensanix.api.features.network.stops.StopsApiService;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StopsMapOverlay_MembersInjector implements MembersInjector<StopsMapOverlay> {
  private final Provider<FavouritesRepository> favouritesRepoProvider;

  private final Provider<StopMarkerRenderer> rendererProvider;

  private final Provider<StopsApiService> apiProvider;

  private StopsMapOverlay_MembersInjector(
      Provider<FavouritesRepository> favouritesRepoProvider,
      Provider<StopMarkerRenderer> rendererProvider,
      Provider<StopsApiService> apiProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.rendererProvider = rendererProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(StopsMapOverlay instance) {
    // The order matches the factory's: repository, then renderer, then API, with each provider
    // asked once per call.
    injectFavouritesRepo(instance, favouritesRepoProvider.get());
    injectRenderer(instance, rendererProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static MembersInjector<StopsMapOverlay> create(
      Provider<FavouritesRepository> favouritesRepoProvider,
      Provider<StopMarkerRenderer> rendererProvider,
      Provider<StopsApiService> apiProvider) {
    return new StopsMapOverlay_MembersInjector(favouritesRepoProvider, rendererProvider, apiProvider);
  }

  public static void injectFavouritesRepo(
      StopsMapOverlay instance, FavouritesRepository favouritesRepo) {
    instance.favouritesRepo = favouritesRepo;
  }

  public static void injectRenderer(StopsMapOverlay instance, StopMarkerRenderer renderer) {
    instance.renderer = renderer;
  }

  /**
   * The assignment is unchecked, so a null from the API provider leaves the overlay holding null.
   */
  @HalApi
  public static void injectApi(StopsMapOverlay instance, StopsApiService api) {
    instance.api = api;
  }
}
