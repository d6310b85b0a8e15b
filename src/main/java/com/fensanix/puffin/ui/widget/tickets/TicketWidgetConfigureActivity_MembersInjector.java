/*
 * Fills the two injected fields of a TicketWidgetConfigureActivity from a pair of Dagger
 * providers. create builds the injector around the providers. injectMembers then takes one value
 * from each provider and passes it to the matching static inject method, which writes it straight
 * into the activity's field.
 */
package com.fensanix.puffin.ui.widget.tickets;

import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TicketWidgetConfigureActivity_MembersInjector implements
    MembersInjector<TicketWidgetConfigureActivity> {
  private final Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider;

  private final Provider<TicketWidgetPreferences> preferencesProvider;

  private TicketWidgetConfigureActivity_MembersInjector(
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<TicketWidgetPreferences> preferencesProvider) {
    this.ticketsDatabaseSourceProvider = ticketsDatabaseSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(TicketWidgetConfigureActivity instance) {
    // get is called on both providers each time injectMembers runs, so whether two activities
    // share an instance depends only on how each provider is bound.
    TicketWidgetConfigureActivity_MembersInjector.injectTicketsDatabaseSource(instance, ticketsDatabaseSourceProvider.get());
    TicketWidgetConfigureActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<TicketWidgetConfigureActivity> create(
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<TicketWidgetPreferences> preferencesProvider) {
    return new TicketWidgetConfigureActivity_MembersInjector(ticketsDatabaseSourceProvider, preferencesProvider);
  }

  /**
   * Static so callers can set the field without building an injector; the value is assigned
   * exactly as given.
   */
  public static void injectTicketsDatabaseSource(TicketWidgetConfigureActivity instance,
      TicketsDatabaseSource ticketsDatabaseSource) {
    instance.ticketsDatabaseSource = ticketsDatabaseSource;
  }

  public static void injectPreferences(TicketWidgetConfigureActivity instance,
      TicketWidgetPreferences preferences) {
    instance.preferences = preferences;
  }
}
