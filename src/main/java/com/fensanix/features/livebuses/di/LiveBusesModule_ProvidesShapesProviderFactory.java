/*
 * Supplies a ShapesProvider by passing a ShapeApiService, taken from its provider on each get()
 * call, to the providesShapesProvider method of the given LiveBusesModule. The module is stored as
 * a plain reference, so one module object serves every call. The static providesShapesProvider
 * lets a caller supply both the module and the service directly.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.features.explore.api.provider.ShapesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LiveBusesModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  private final LiveBusesModule module;

  private final Provider<ShapeApiService> apiProvider;

  private LiveBusesModule_ProvidesShapesProviderFactory(LiveBusesModule module,
      Provider<ShapeApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShapesProvider get() {
    return providesShapesProvider(module, apiProvider.get());
  }

  public static LiveBusesModule_ProvidesShapesProviderFactory create(LiveBusesModule module,
      Provider<ShapeApiService> apiProvider) {
    return new LiveBusesModule_ProvidesShapesProviderFactory(module, apiProvider);
  }

  public static ShapesProvider providesShapesProvider(LiveBusesModule instance,
      ShapeApiService api) {
    // A null return from the module method fails here through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesShapesProvider(api));
  }
}
