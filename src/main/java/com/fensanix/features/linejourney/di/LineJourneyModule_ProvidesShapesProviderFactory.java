/*
 * Supplies the ShapesProvider made by LineJourneyModule.providesShapesProvider, passing it a
 * ShapeApiService read from shapesApiProvider on each get. The steps run in a fixed order: the API
 * service is obtained first, then the module method runs, then its result is null-checked.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.features.explore.api.provider.ShapesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LineJourneyModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  private final LineJourneyModule module;

  /**
   * Held as a Provider rather than a resolved service, so the service is requested only when get
   * runs and not when the factory is created.
   */
  private final Provider<ShapeApiService> shapesApiProvider;

  private LineJourneyModule_ProvidesShapesProviderFactory(LineJourneyModule module,
      Provider<ShapeApiService> shapesApiProvider) {
    this.module = module;
    this.shapesApiProvider = shapesApiProvider;
  }

  @Override
  public ShapesProvider get() {
    return providesShapesProvider(module, shapesApiProvider.get());
  }

  public static LineJourneyModule_ProvidesShapesProviderFactory create(LineJourneyModule module,
      Provider<ShapeApiService> shapesApiProvider) {
    return new LineJourneyModule_ProvidesShapesProviderFactory(module, shapesApiProvider);
  }

  public static ShapesProvider providesShapesProvider(LineJourneyModule instance,
      ShapeApiService shapesApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesShapesProvider(shapesApi));
  }
}
