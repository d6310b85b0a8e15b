/*
 * Builds BikeShareProvider objects for Dagger. create stores a provider of BikeShareApiService,
 * and each get resolves the service and constructs a new BikeShareProvider around it through
 * newInstance.
 */
package com.fensanix.features.explore.api.provider;

import com.fensanix.api.features.network.vehicles.BikeShareApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BikeShareProvider_Factory implements Factory<BikeShareProvider> {
  private final Provider<BikeShareApiService> serviceProvider;

  private BikeShareProvider_Factory(Provider<BikeShareApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BikeShareProvider get() {
    return newInstance(serviceProvider.get());
  }

  public static BikeShareProvider_Factory create(Provider<BikeShareApiService> serviceProvider) {
    return new BikeShareProvider_Factory(serviceProvider);
  }

  /**
   * Static entry for building one directly with a service already in hand.
   */
  public static BikeShareProvider newInstance(BikeShareApiService service) {
    return new BikeShareProvider(service);
  }
}
