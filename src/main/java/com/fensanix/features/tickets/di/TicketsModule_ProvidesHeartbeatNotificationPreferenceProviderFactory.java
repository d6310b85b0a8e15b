/*
 * Supplies the HeartbeatNotificationPreferenceProvider binding by calling the TicketsModule method
 * of the same name with a NotificationPreferences resolved from prefsProvider. The module instance
 * is held and reused on every call. The static helper lets callers that already hold both values
 * skip the factory.
 */
package com.fensanix.features.tickets.di;

import com.fensanix.features.tickets.api.preferences.NotificationPreferences;
import com.fensanix.features.tickets.di.provider.HeartbeatNotificationPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory implements Factory<HeartbeatNotificationPreferenceProvider> {
  private final TicketsModule module;

  private final Provider<NotificationPreferences> prefsProvider;

  private TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory(
      TicketsModule module, Provider<NotificationPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public HeartbeatNotificationPreferenceProvider get() {
    // The NotificationPreferences is resolved on each call before the module method runs. The
    // result is whatever that method returns, after the null check below.
    return providesHeartbeatNotificationPreferenceProvider(module, prefsProvider.get());
  }

  public static TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory create(
      TicketsModule module, Provider<NotificationPreferences> prefsProvider) {
    return new TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory(module, prefsProvider);
  }

  public static HeartbeatNotificationPreferenceProvider providesHeartbeatNotificationPreferenceProvider(
      TicketsModule instance, NotificationPreferences prefs) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null therefore never enters the graph from this binding.
    return Preconditions.checkNotNullFromProvides(instance.providesHeartbeatNotificationPreferenceProvider(prefs));
  }
}
