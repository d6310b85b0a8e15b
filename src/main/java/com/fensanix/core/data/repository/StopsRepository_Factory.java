/*
 * Supplies StopsRepository instances to Dagger by combining providers for the stops API service,
 * the departures API service and a CoroutineScope. create stores the providers, and they are only
 * resolved inside get, which hands the three results to newInstance for construction.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.network.departures.DeparturesApiService;
import com.fensanix.api.features.network.stops.StopsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StopsRepository_Factory implements Factory<StopsRepository> {
  private final Provider<StopsApiService> stopsApiProvider;

  private final Provider<DeparturesApiService> departuresApiProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private StopsRepository_Factory(Provider<StopsApiService> stopsApiProvider,
      Provider<DeparturesApiService> departuresApiProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.stopsApiProvider = stopsApiProvider;
    this.departuresApiProvider = departuresApiProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public StopsRepository get() {
    // Each call resolves all three providers and constructs a new StopsRepository; no instance is
    // cached here.
    return newInstance(stopsApiProvider.get(), departuresApiProvider.get(), scopeProvider.get());
  }

  public static StopsRepository_Factory create(Provider<StopsApiService> stopsApiProvider,
      Provider<DeparturesApiService> departuresApiProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new StopsRepository_Factory(stopsApiProvider, departuresApiProvider, scopeProvider);
  }

  // The scope arrives here as externalScope while the field is scopeProvider; both refer to the
  // same third constructor argument.
  public static StopsRepository newInstance(StopsApiService stopsApi,
      DeparturesApiService departuresApi, CoroutineScope externalScope) {
    return new StopsRepository(stopsApi, departuresApi, externalScope);
  }
}
