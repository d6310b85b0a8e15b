/*
 * Produces LocationRepository instances for Dagger from two providers, one for the application
 * Context and one for the LocationRequestType; create stores both, and each get resolves them and
 * calls the constructor through newInstance, yielding a new repository every time.
 */
package com.fensanix.mapping.api.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<LocationRequestType> requestTypeProvider;

  private LocationRepository_Factory(Provider<Context> appContextProvider,
      Provider<LocationRequestType> requestTypeProvider) {
    this.appContextProvider = appContextProvider;
    this.requestTypeProvider = requestTypeProvider;
  }

  @Override
  public LocationRepository get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // request-type provider.
    return newInstance(appContextProvider.get(), requestTypeProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> appContextProvider,
      Provider<LocationRequestType> requestTypeProvider) {
    return new LocationRepository_Factory(appContextProvider, requestTypeProvider);
  }

  public static LocationRepository newInstance(Context appContext, LocationRequestType requestType) {
    return new LocationRepository(appContext, requestType);
  }
}
