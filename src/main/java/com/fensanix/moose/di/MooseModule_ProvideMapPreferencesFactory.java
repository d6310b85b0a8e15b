/*
 * Dagger factory that yields a MapPreferences by asking contextProvider for a Context on each get
 * and passing it to the module's provideMapPreferences. The static helper makes that same call
 * without a factory and throws a NullPointerException if the module returns null.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.api.preference.MapPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvideMapPreferencesFactory implements Factory<MapPreferences> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvideMapPreferencesFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapPreferences get() {
    // No result is cached here, so each get calls the module again.
    return provideMapPreferences(module, contextProvider.get());
  }

  public static MooseModule_ProvideMapPreferencesFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvideMapPreferencesFactory(module, contextProvider);
  }

  public static MapPreferences provideMapPreferences(MooseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapPreferences(context));
  }
}
