/*
 * Supplies HeartbeatPreferences objects to the Dagger graph by taking a Context from the injected
 * provider and passing it to the constructor.
 */
package com.fensanix.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeartbeatPreferences_Factory implements Factory<HeartbeatPreferences> {
  private final Provider<Context> contextProvider;

  private HeartbeatPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeartbeatPreferences get() {
    // The context is resolved on each call, and newInstance calls the constructor, so every get
    // builds a new instance.
    return newInstance(contextProvider.get());
  }

  public static HeartbeatPreferences_Factory create(Provider<Context> contextProvider) {
    return new HeartbeatPreferences_Factory(contextProvider);
  }

  public static HeartbeatPreferences newInstance(Context context) {
    return new HeartbeatPreferences(context);
  }
}
