/*
 * Builds StopBusesMapOverlay objects from six dependencies: two marker renderers, a favourites
 * preference, and line, vehicle and shape providers. create stores one Dagger provider per
 * dependency. get() resolves all of them and passes the results, in constructor order, to
 * newInstance, which calls the StopBusesMapOverlay constructor. Because newInstance is static, a
 * caller that already holds the objects can build an overlay without going through providers.
 */
package com.fensanix.features.livebuses.ui.view.overlays;

import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopBusesMapOverlay_Factory implements Factory<StopBusesMapOverlay> {
  private final Provider<StopMarkerRenderer> stopMarkerRendererProvider;

  private final Provider<FavouritesPreference> favouritesPreferencesProvider;

  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  /**
   * The constructor is private, so this factory is only obtained through create. Nothing is
   * resolved here, so the dependencies are not built until an overlay is requested.
   */
  private StopBusesMapOverlay_Factory(Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider,
      Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    this.stopMarkerRendererProvider = stopMarkerRendererProvider;
    this.favouritesPreferencesProvider = favouritesPreferencesProvider;
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
  }

  @Override
  public StopBusesMapOverlay get() {
    // Every call resolves all six providers, in the order of newInstance's parameters, and
    // constructs a new overlay. Whether the dependencies themselves are shared between overlays
    // depends on what each provider returns.
    return newInstance(stopMarkerRendererProvider.get(), favouritesPreferencesProvider.get(), linesProvider.get(), vehiclesProvider.get(), shapesProvider.get(), markerRendererProvider.get());
  }

  public static StopBusesMapOverlay_Factory create(
      Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider,
      Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider,
      Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    return new StopBusesMapOverlay_Factory(stopMarkerRendererProvider, favouritesPreferencesProvider, linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checks, so any null argument reaches
   * StopBusesMapOverlay unchanged.
   */
  public static StopBusesMapOverlay newInstance(StopMarkerRenderer stopMarkerRenderer,
      FavouritesPreference favouritesPreferences, LinesProvider linesProvider,
      VehiclesProvider vehiclesProvider, ShapesProvider shapesProvider,
      VehicleMarkerRenderer markerRenderer) {
    return new StopBusesMapOverlay(stopMarkerRenderer, favouritesPreferences, linesProvider, vehiclesProvider, shapesProvider, markerRenderer);
  }
}
