/*
 * Does the same for TicketNotificationPreferenceProvider: create wraps a NotificationPreferences
 * provider, and get resolves it on every call and hands the result to newInstance, which calls the
 * constructor.
 */
package com.fensanix.features.tickets.di.provider;

import com.fensanix.features.tickets.api.preferences.NotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketNotificationPreferenceProvider_Factory implements Factory<TicketNotificationPreferenceProvider> {
  private final Provider<NotificationPreferences> prefsProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  private TicketNotificationPreferenceProvider_Factory(
      Provider<NotificationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TicketNotificationPreferenceProvider get() {
    return newInstance(prefsProvider.get());
  }

  public static TicketNotificationPreferenceProvider_Factory create(
      Provider<NotificationPreferences> prefsProvider) {
    return new TicketNotificationPreferenceProvider_Factory(prefsProvider);
  }

  /**
   * Can be used without a factory when the preferences are already at hand, and the argument is
   * passed on unchecked.
   */
  public static TicketNotificationPreferenceProvider newInstance(NotificationPreferences prefs) {
    return new TicketNotificationPreferenceProvider(prefs);
  }
}
