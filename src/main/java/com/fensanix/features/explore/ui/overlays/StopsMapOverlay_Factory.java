/*
 * Builds a StopsMapOverlay for Dagger. get() creates it with the no-argument constructor, then
 * assigns its favourites repository, stop marker renderer and stops API through the static setters
 * of StopsMapOverlay_MembersInjector rather than through constructor arguments.
 */
package com.fensanix.features.explore.ui.overlays;

import com.fensanix.api.features.network.stops.StopsApiService;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopsMapOverlay_Factory implements Factory<StopsMapOverlay> {
  private final Provider<FavouritesRepository> favouritesRepoProvider;

  private final Provider<StopMarkerRenderer> rendererProvider;

  private final Provider<StopsApiService> apiProvider;

  private StopsMapOverlay_Factory(
      Provider<FavouritesRepository> favouritesRepoProvider,
      Provider<StopMarkerRenderer> rendererProvider,
      Provider<StopsApiService> apiProvider) {
    this.favouritesRepoProvider = favouritesRepoProvider;
    this.rendererProvider = rendererProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StopsMapOverlay get() {
    // The fields are assigned only after construction, so the overlay's constructor cannot rely on
    // any of them being set.
    StopsMapOverlay instance = newInstance();
    StopsMapOverlay_MembersInjector.injectFavouritesRepo(instance, favouritesRepoProvider.get());
    StopsMapOverlay_MembersInjector.injectRenderer(instance, rendererProvider.get());
    StopsMapOverlay_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static StopsMapOverlay_Factory create(
      Provider<FavouritesRepository> favouritesRepoProvider,
      Provider<StopMarkerRenderer> rendererProvider,
      Provider<StopsApiService> apiProvider) {
    return new StopsMapOverlay_Factory(favouritesRepoProvider, rendererProvider, apiProvider);
  }

  /**
   * Each call yields a new overlay whose injected fields are still unset; a direct caller must
   * fill them, for example through the injector's static setters.
   */
  public static StopsMapOverlay newInstance() {
    return new StopsMapOverlay();
  }
}
