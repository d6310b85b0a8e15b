/*
 * Lets Dagger build MappingPreferences: the factory keeps only the Context provider given to
 * create, and get reads a Context from it on each call and constructs a new MappingPreferences
 * through newInstance.
 */
package com.fensanix.mapping.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MappingPreferences_Factory implements Factory<MappingPreferences> {
  private final Provider<Context> contextProvider;

  private MappingPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MappingPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static MappingPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new MappingPreferences_Factory(contextProvider);
  }

  /**
   * Direct constructor call, usable without any provider.
   */
  public static MappingPreferences newInstance(Context context) {
    return new MappingPreferences(context);
  }
}
