/*
 * Supplies LocationPermissionPreferences objects to Dagger: create wraps a Context provider, and
 * each get call asks that provider for a Context and passes it to newInstance, so every get builds
 * a fresh instance.
 */
package com.fensanix.framework.util.gps;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationPermissionPreferences_Factory implements Factory<LocationPermissionPreferences> {
  private final Provider<Context> contextProvider;

  private LocationPermissionPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationPermissionPreferences get() {
    // The Context is fetched on each call, not cached at construction.
    return newInstance(contextProvider.get());
  }

  public static LocationPermissionPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new LocationPermissionPreferences_Factory(contextProvider);
  }

  public static LocationPermissionPreferences newInstance(Context context) {
    return new LocationPermissionPreferences(context);
  }
}
