/*
 * Builds AllLineShapesProvider objects for Dagger from a ShapeApiService. create keeps the service
 * provider, and each get resolves it and passes the service to newInstance, which returns a new
 * provider object every time.
 */
package com.fensanix.features.explore.api.provider;

import com.fensanix.api.features.geojson.ShapeApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AllLineShapesProvider_Factory implements Factory<AllLineShapesProvider> {
  private final Provider<ShapeApiService> apiProvider;

  private AllLineShapesProvider_Factory(Provider<ShapeApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AllLineShapesProvider get() {
    return newInstance(apiProvider.get());
  }

  public static AllLineShapesProvider_Factory create(Provider<ShapeApiService> apiProvider) {
    return new AllLineShapesProvider_Factory(apiProvider);
  }

  public static AllLineShapesProvider newInstance(ShapeApiService api) {
    return new AllLineShapesProvider(api);
  }
}
