/*
 * Supplies a ShapesProvider for Dagger through ExploreModule.providesShapesProvider, given a
 * ShapeApiService. create binds the module and the service provider. Each get resolves the service
 * and asks the module, which decides the concrete ShapesProvider returned.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.features.explore.api.provider.ShapesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreModule_ProvidesShapesProviderFactory implements Factory<ShapesProvider> {
  private final ExploreModule module;

  private final Provider<ShapeApiService> apiProvider;

  private ExploreModule_ProvidesShapesProviderFactory(ExploreModule module,
      Provider<ShapeApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ShapesProvider get() {
    return providesShapesProvider(module, apiProvider.get());
  }

  public static ExploreModule_ProvidesShapesProviderFactory create(ExploreModule module,
      Provider<ShapeApiService> apiProvider) {
    return new ExploreModule_ProvidesShapesProviderFactory(module, apiProvider);
  }

  public static ShapesProvider providesShapesProvider(ExploreModule instance,
      ShapeApiService api) {
    // checkNotNullFromProvides turns a null result into a NullPointerException, so a null
    // ShapesProvider fails here instead of where it is first used.
    return Preconditions.checkNotNullFromProvides(instance.providesShapesProvider(api));
  }
}
