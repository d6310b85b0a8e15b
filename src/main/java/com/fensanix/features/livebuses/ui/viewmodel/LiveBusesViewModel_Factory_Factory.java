/*
 * Produces LiveBusesViewModel.Factory objects for Dagger. create stores a StopsApiService
 * provider, and each get() resolves it and passes the service to newInstance, which builds a new
 * factory around it.
 */
package com.fensanix.features.livebuses.ui.viewmodel;

import com.fensanix.api.features.network.stops.StopsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveBusesViewModel_Factory_Factory implements Factory<LiveBusesViewModel.Factory> {
  private final Provider<StopsApiService> stopsApiProvider;

  private LiveBusesViewModel_Factory_Factory(Provider<StopsApiService> stopsApiProvider) {
    this.stopsApiProvider = stopsApiProvider;
  }

  @Override
  public LiveBusesViewModel.Factory get() {
    return newInstance(stopsApiProvider.get());
  }

  public static LiveBusesViewModel_Factory_Factory create(Provider<StopsApiService> stopsApiProvider) {
    return new LiveBusesViewModel_Factory_Factory(stopsApiProvider);
  }

  /**
   * Static entry point that builds the factory from a service already in hand, with no null check.
   */
  public static LiveBusesViewModel.Factory newInstance(StopsApiService stopsApi) {
    return new LiveBusesViewModel.Factory(stopsApi);
  }
}
