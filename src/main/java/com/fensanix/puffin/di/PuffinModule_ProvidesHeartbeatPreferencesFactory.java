/*
 * Supplies HeartbeatPreferences to Dagger by passing an Android Context to
 * PuffinModule.providesHeartbeatPreferences. The factory stores the module and the Context
 * provider at create time and touches them only when get is called.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.preference.HeartbeatPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesHeartbeatPreferencesFactory implements Factory<HeartbeatPreferences> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private PuffinModule_ProvidesHeartbeatPreferencesFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeartbeatPreferences get() {
    return providesHeartbeatPreferences(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesHeartbeatPreferencesFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesHeartbeatPreferencesFactory(module, contextProvider);
  }

  public static HeartbeatPreferences providesHeartbeatPreferences(PuffinModule instance,
      Context context) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws a
    // NullPointerException otherwise, so callers never receive null preferences.
    return Preconditions.checkNotNullFromProvides(instance.providesHeartbeatPreferences(context));
  }
}
