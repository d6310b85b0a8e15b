/*
 * Builds MapPreferences for Dagger: get asks the Context provider for a context and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.fensanix.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapPreferences_Factory implements Factory<MapPreferences> {
  private final Provider<Context> contextProvider;

  private MapPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static MapPreferences_Factory create(Provider<Context> contextProvider) {
    return new MapPreferences_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds a context can build preferences without this factory.
   */
  public static MapPreferences newInstance(Context context) {
    return new MapPreferences(context);
  }
}
