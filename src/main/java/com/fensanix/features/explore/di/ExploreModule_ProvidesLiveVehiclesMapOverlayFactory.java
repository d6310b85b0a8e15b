/*
 * Supplies a LiveVehiclesMapOverlay for Dagger by passing four collaborators to
 * ExploreModule.providesLiveVehiclesMapOverlay: a LinesProvider, a VehiclesProvider, a
 * ShapesProvider and a VehicleMarkerRenderer. create binds the module and one provider for each.
 * Each get resolves them in that order before calling the module. The line, vehicle and shape
 * sources reaching the overlay are whatever the bindings behind these providers return.
 */
package com.fensanix.features.explore.di;

import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreModule_ProvidesLiveVehiclesMapOverlayFactory implements Factory<LiveVehiclesMapOverlay> {
  private final ExploreModule module;

  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  private ExploreModule_ProvidesLiveVehiclesMapOverlayFactory(ExploreModule module,
      Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider,
      Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    this.module = module;
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
  }

  @Override
  public LiveVehiclesMapOverlay get() {
    // Nothing is cached here: each get resolves all four providers again and calls the module
    // again.
    return providesLiveVehiclesMapOverlay(module, linesProvider.get(), vehiclesProvider.get(), shapesProvider.get(), markerRendererProvider.get());
  }

  public static ExploreModule_ProvidesLiveVehiclesMapOverlayFactory create(ExploreModule module,
      Provider<LinesProvider> linesProvider, Provider<VehiclesProvider> vehiclesProvider,
      Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    return new ExploreModule_ProvidesLiveVehiclesMapOverlayFactory(module, linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider);
  }

  public static LiveVehiclesMapOverlay providesLiveVehiclesMapOverlay(ExploreModule instance,
      LinesProvider linesProvider, VehiclesProvider vehiclesProvider,
      ShapesProvider shapesProvider, VehicleMarkerRenderer markerRenderer) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveVehiclesMapOverlay(linesProvider, vehiclesProvider, shapesProvider, markerRenderer));
  }
}
