/*
 * Builds LineVisitsOverlay instances from a stop marker renderer and the favourites preference.
 * create keeps a provider for each. get() resolves both on every call and forwards them to
 * newInstance, which calls the two-argument constructor. newInstance can be used alone when both
 * dependencies are already available.
 */
package com.fensanix.features.linejourney.ui.overlay;

import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LineVisitsOverlay_Factory implements Factory<LineVisitsOverlay> {
  private final Provider<StopMarkerRenderer> stopMarkerRendererProvider;

  private final Provider<FavouritesPreference> favouritesPreferencesProvider;

  private LineVisitsOverlay_Factory(Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider) {
    this.stopMarkerRendererProvider = stopMarkerRendererProvider;
    this.favouritesPreferencesProvider = favouritesPreferencesProvider;
  }

  @Override
  public LineVisitsOverlay get() {
    // Every call constructs a new overlay, because the factory keeps no cached instance.
    return newInstance(stopMarkerRendererProvider.get(), favouritesPreferencesProvider.get());
  }

  public static LineVisitsOverlay_Factory create(
      Provider<StopMarkerRenderer> stopMarkerRendererProvider,
      Provider<FavouritesPreference> favouritesPreferencesProvider) {
    return new LineVisitsOverlay_Factory(stopMarkerRendererProvider, favouritesPreferencesProvider);
  }

  public static LineVisitsOverlay newInstance(StopMarkerRenderer stopMarkerRenderer,
      FavouritesPreference favouritesPreferences) {
    return new LineVisitsOverlay(stopMarkerRenderer, favouritesPreferences);
  }
}
