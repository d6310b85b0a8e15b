/*
 * Supplies a VehiclesProvider by calling providesVehiclesProvider on the stored LiveBusesModule
 * with a VehiclesApiService fetched from its provider. get() performs that lookup and the module
 * call on every invocation, so whether callers share one VehiclesProvider depends on the module
 * method and on any scoping around this factory.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.api.features.network.vehicles.VehiclesApiService;
import com.fensanix.features.explore.api.provider.VehiclesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LiveBusesModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  private final LiveBusesModule module;

  private final Provider<VehiclesApiService> vehiclesApiServiceProvider;

  private LiveBusesModule_ProvidesVehiclesProviderFactory(LiveBusesModule module,
      Provider<VehiclesApiService> vehiclesApiServiceProvider) {
    this.module = module;
    this.vehiclesApiServiceProvider = vehiclesApiServiceProvider;
  }

  @Override
  public VehiclesProvider get() {
    return providesVehiclesProvider(module, vehiclesApiServiceProvider.get());
  }

  public static LiveBusesModule_ProvidesVehiclesProviderFactory create(LiveBusesModule module,
      Provider<VehiclesApiService> vehiclesApiServiceProvider) {
    return new LiveBusesModule_ProvidesVehiclesProviderFactory(module, vehiclesApiServiceProvider);
  }

  public static VehiclesProvider providesVehiclesProvider(LiveBusesModule instance,
      VehiclesApiService vehiclesApiService) {
    // Preconditions.checkNotNullFromProvides rejects a null result from the module method with an
    // exception, so this factory never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesProvider(vehiclesApiService));
  }
}
