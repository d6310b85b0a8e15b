/*
 * Builds HeartbeatNotificationPreferenceProvider objects for dependency injection by taking a
 * NotificationPreferences from a held provider and passing it to the constructor. Callers get the
 * factory through create, then call get for each instance, while newInstance builds one straight
 * from preferences already in hand.
 */
package com.fensanix.features.tickets.di.provider;

import com.fensanix.features.tickets.api.preferences.NotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeartbeatNotificationPreferenceProvider_Factory implements Factory<HeartbeatNotificationPreferenceProvider> {
  private final Provider<NotificationPreferences> prefsProvider;

  private HeartbeatNotificationPreferenceProvider_Factory(
      Provider<NotificationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HeartbeatNotificationPreferenceProvider get() {
    // Each call asks the preferences provider again, so whether instances share one preferences
    // object depends on how that provider is bound.
    return newInstance(prefsProvider.get());
  }

  public static HeartbeatNotificationPreferenceProvider_Factory create(
      Provider<NotificationPreferences> prefsProvider) {
    return new HeartbeatNotificationPreferenceProvider_Factory(prefsProvider);
  }

  public static HeartbeatNotificationPreferenceProvider newInstance(
      NotificationPreferences prefs) {
    return new HeartbeatNotificationPreferenceProvider(prefs);
  }
}
