/*
 * Builds LineRouteOverlay instances from four dependencies: the lines, vehicles and shapes
 * providers plus a vehicle marker renderer. create captures a provider for each. Every get() call
 * resolves all four and passes them to newInstance, which calls the constructor in that fixed
 * argument order. newInstance can also be called directly with dependencies already in hand,
 * bypassing the providers.
 */
package com.fensanix.features.linejourney.ui.overlay;

import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LineRouteOverlay_Factory implements Factory<LineRouteOverlay> {
  private final Provider<LinesProvider> linesProvider;

  private final Provider<VehiclesProvider> vehiclesProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private final Provider<VehicleMarkerRenderer> markerRendererProvider;

  private LineRouteOverlay_Factory(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    this.linesProvider = linesProvider;
    this.vehiclesProvider = vehiclesProvider;
    this.shapesProvider = shapesProvider;
    this.markerRendererProvider = markerRendererProvider;
  }

  @Override
  public LineRouteOverlay get() {
    // Providers are resolved left to right on each call, so two get() calls yield two separate
    // overlay objects, though the dependencies inside them may be shared if their providers are
    // scoped.
    return newInstance(linesProvider.get(), vehiclesProvider.get(), shapesProvider.get(), markerRendererProvider.get());
  }

  public static LineRouteOverlay_Factory create(Provider<LinesProvider> linesProvider,
      Provider<VehiclesProvider> vehiclesProvider, Provider<ShapesProvider> shapesProvider,
      Provider<VehicleMarkerRenderer> markerRendererProvider) {
    return new LineRouteOverlay_Factory(linesProvider, vehiclesProvider, shapesProvider, markerRendererProvider);
  }

  public static LineRouteOverlay newInstance(LinesProvider linesProvider,
      VehiclesProvider vehiclesProvider, ShapesProvider shapesProvider,
      VehicleMarkerRenderer markerRenderer) {
    return new LineRouteOverlay(linesProvider, vehiclesProvider, shapesProvider, markerRenderer);
  }
}
