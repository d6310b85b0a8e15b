/*
 * Supplies the TicketNotificationPreferenceProvider binding through the module's ticket-expiry
 * method, feeding it a NotificationPreferences taken from prefsProvider. The same TicketsModule
 * instance serves every call. The static helper covers callers that already hold the module and
 * preferences.
 */
package com.fensanix.features.tickets.di;

import com.fensanix.features.tickets.api.preferences.NotificationPreferences;
import com.fensanix.features.tickets.di.provider.TicketNotificationPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory implements Factory<TicketNotificationPreferenceProvider> {
  private final TicketsModule module;

  private final Provider<NotificationPreferences> prefsProvider;

  private TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory(
      TicketsModule module, Provider<NotificationPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TicketNotificationPreferenceProvider get() {
    // The preferences are resolved on each call, then passed to the module method, whose result is
    // returned after the null check below.
    return providesTicketExpiryNotificationPreferenceProvider(module, prefsProvider.get());
  }

  public static TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory create(
      TicketsModule module, Provider<NotificationPreferences> prefsProvider) {
    return new TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory(module, prefsProvider);
  }

  public static TicketNotificationPreferenceProvider providesTicketExpiryNotificationPreferenceProvider(
      TicketsModule instance, NotificationPreferences prefs) {
    // If the module method yields null, checkNotNullFromProvides throws a NullPointerException
    // instead of returning. Consumers of this binding therefore always receive an object.
    return Preconditions.checkNotNullFromProvides(instance.providesTicketExpiryNotificationPreferenceProvider(prefs));
  }
}
