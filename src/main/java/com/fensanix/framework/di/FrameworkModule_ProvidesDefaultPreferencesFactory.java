/*
 * Produces SharedPreferences by handing a Context from the provider to the module's
 * providesDefaultPreferences.
 */
package com.fensanix.framework.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FrameworkModule_ProvidesDefaultPreferencesFactory implements Factory<SharedPreferences> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  private FrameworkModule_ProvidesDefaultPreferencesFactory(FrameworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is read at call time, not at creation, so create() can be given a provider whose
    // value is only needed later.
    return providesDefaultPreferences(module, contextProvider.get());
  }

  public static FrameworkModule_ProvidesDefaultPreferencesFactory create(FrameworkModule module,
      Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesDefaultPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesDefaultPreferences(FrameworkModule instance,
      Context context) {
    // A null SharedPreferences from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultPreferences(context));
  }
}
