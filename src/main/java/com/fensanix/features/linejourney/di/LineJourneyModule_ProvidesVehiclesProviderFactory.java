/*
 * Wraps LineJourneyModule.providesVehiclesProvider as a Dagger Factory for VehiclesProvider. get
 * fetches a VehiclesApiService from apiProvider and hands it, with the stored module, to the
 * static providesVehiclesProvider. The module's result is returned only after it passes the
 * non-null check.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.api.features.network.vehicles.VehiclesApiService;
import com.fensanix.features.explore.api.provider.VehiclesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LineJourneyModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  private final LineJourneyModule module;

  private final Provider<VehiclesApiService> apiProvider;

  private LineJourneyModule_ProvidesVehiclesProviderFactory(LineJourneyModule module,
      Provider<VehiclesApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VehiclesProvider get() {
    return providesVehiclesProvider(module, apiProvider.get());
  }

  public static LineJourneyModule_ProvidesVehiclesProviderFactory create(LineJourneyModule module,
      Provider<VehiclesApiService> apiProvider) {
    return new LineJourneyModule_ProvidesVehiclesProviderFactory(module, apiProvider);
  }

  /**
   * Public and static, so callers holding a module and a service can get the same null-checked
   * result without building this factory.
   */
  public static VehiclesProvider providesVehiclesProvider(LineJourneyModule instance,
      VehiclesApiService api) {
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesProvider(api));
  }
}
