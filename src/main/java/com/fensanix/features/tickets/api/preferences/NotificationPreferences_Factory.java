/*
 * Supplies NotificationPreferences objects built from an Android Context obtained through
 * contextProvider. Each get call produces a new instance.
 */
package com.fensanix.features.tickets.api.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationPreferences_Factory implements Factory<NotificationPreferences> {
  private final Provider<Context> contextProvider;

  private NotificationPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // The Context is resolved on each call and passed unchanged to the constructor. Which Context
    // is bound is decided by whoever supplies contextProvider.
    return newInstance(contextProvider.get());
  }

  public static NotificationPreferences_Factory create(Provider<Context> contextProvider) {
    return new NotificationPreferences_Factory(contextProvider);
  }

  public static NotificationPreferences newInstance(Context context) {
    return new NotificationPreferences(context);
  }
}
