/*
 * Creates JourneyShapesProvider instances wired to a ShapeApiService. get pulls the service from
 * apiProvider and passes it to newInstance, which callers can also use directly.
 */
package com.fensanix.features.linejourney.api.provider;

import com.fensanix.api.features.geojson.ShapeApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JourneyShapesProvider_Factory implements Factory<JourneyShapesProvider> {
  private final Provider<ShapeApiService> apiProvider;

  private JourneyShapesProvider_Factory(Provider<ShapeApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public JourneyShapesProvider get() {
    return newInstance(apiProvider.get());
  }

  public static JourneyShapesProvider_Factory create(Provider<ShapeApiService> apiProvider) {
    return new JourneyShapesProvider_Factory(apiProvider);
  }

  public static JourneyShapesProvider newInstance(ShapeApiService api) {
    return new JourneyShapesProvider(api);
  }
}
