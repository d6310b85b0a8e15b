/*
 * Builds PushNotificationPreferences from an Android Context. get pulls a context from the stored
 * provider and constructs a fresh instance through newInstance on every call. create is the only
 * way to obtain the factory because its constructor is private.
 */
package com.fensanix.notifications.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushNotificationPreferences_Factory implements Factory<PushNotificationPreferences> {
  private final Provider<Context> contextProvider;

  private PushNotificationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushNotificationPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static PushNotificationPreferences_Factory create(Provider<Context> contextProvider) {
    return new PushNotificationPreferences_Factory(contextProvider);
  }

  public static PushNotificationPreferences newInstance(Context context) {
    return new PushNotificationPreferences(context);
  }
}
