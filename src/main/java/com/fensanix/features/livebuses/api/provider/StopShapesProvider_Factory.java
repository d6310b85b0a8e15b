/*
 * Builds StopShapesProvider instances around a shape API service. create captures the service
 * provider, and each get() call resolves it and passes it to newInstance, so every call yields a
 * new StopShapesProvider. newInstance also works directly when the caller already holds a
 * ShapeApiService.
 */
package com.fensanix.features.livebuses.api.provider;

import com.fensanix.api.features.geojson.ShapeApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopShapesProvider_Factory implements Factory<StopShapesProvider> {
  private final Provider<ShapeApiService> apiProvider;

  private StopShapesProvider_Factory(Provider<ShapeApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StopShapesProvider get() {
    return newInstance(apiProvider.get());
  }

  public static StopShapesProvider_Factory create(Provider<ShapeApiService> apiProvider) {
    return new StopShapesProvider_Factory(apiProvider);
  }

  public static StopShapesProvider newInstance(ShapeApiService api) {
    return new StopShapesProvider(api);
  }
}
