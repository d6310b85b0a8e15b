/*
 * Builds CoverageMapOverlay instances for Dagger from a GeoJsonShapeRenderer provider and a
 * ShapeApiService provider. Each get resolves both providers and passes them to newInstance, which
 * calls the overlay constructor with the renderer first and the shape service second.
 */
package com.fensanix.features.coverage.ui.overlay;

import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoverageMapOverlay_Factory implements Factory<CoverageMapOverlay> {
  private final Provider<GeoJsonShapeRenderer> rendererProvider;

  private final Provider<ShapeApiService> shapesApiProvider;

  private CoverageMapOverlay_Factory(Provider<GeoJsonShapeRenderer> rendererProvider,
      Provider<ShapeApiService> shapesApiProvider) {
    this.rendererProvider = rendererProvider;
    this.shapesApiProvider = shapesApiProvider;
  }

  @Override
  public CoverageMapOverlay get() {
    // Every call constructs a new overlay, so any reuse would have to come from a wrapper around
    // this factory.
    return newInstance(rendererProvider.get(), shapesApiProvider.get());
  }

  public static CoverageMapOverlay_Factory create(Provider<GeoJsonShapeRenderer> rendererProvider,
      Provider<ShapeApiService> shapesApiProvider) {
    return new CoverageMapOverlay_Factory(rendererProvider, shapesApiProvider);
  }

  public static CoverageMapOverlay newInstance(GeoJsonShapeRenderer renderer,
      ShapeApiService shapesApi) {
    return new CoverageMapOverlay(renderer, shapesApi);
  }
}
