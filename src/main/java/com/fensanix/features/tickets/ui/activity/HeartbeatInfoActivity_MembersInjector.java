/*
 * Fills four injected fields of a HeartbeatInfoActivity: heartbeat preferences, heartbeat
 * repository, tickets database source and tickets API service. injectMembers resolves each
 * provider in turn and routes the value through a matching static setter, which writes the
 * activity field directly. The static setters can also be called alone to set a single field.
 * Because the writes are plain field assignments, those activity fields must be visible within
 * this package, and they are overwritten on every injection.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.api.HalApi;
import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HeartbeatInfoActivity_MembersInjector implements MembersInjector<HeartbeatInfoActivity> {
  private final Provider<HeartbeatPreferences> heartbeatPreferencesProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseProvider;

  private final Provider<TicketsApiService> ticketsServiceProvider;

  /**
   * Holds one provider per field, and the constructor is private, so create is the only way to
   * build this injector.
   */
  private HeartbeatInfoActivity_MembersInjector(
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<TicketsApiService> ticketsServiceProvider) {
    this.heartbeatPreferencesProvider = heartbeatPreferencesProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
    this.ticketsDatabaseProvider = ticketsDatabaseProvider;
    this.ticketsServiceProvider = ticketsServiceProvider;
  }

  /**
   * Resolves and assigns in a fixed order, so if a provider throws partway, the fields set before
   * it stay set and later ones keep their old values.
   */
  @Override
  public void injectMembers(HeartbeatInfoActivity instance) {
    // Every injection asks each provider again, so a second call may hand out different objects,
    // depending on how each provider is bound.
    injectHeartbeatPreferences(instance, heartbeatPreferencesProvider.get());
    injectHeartbeatRepository(instance, heartbeatRepositoryProvider.get());
    injectTicketsDatabase(instance, ticketsDatabaseProvider.get());
    injectTicketsService(instance, ticketsServiceProvider.get());
  }

  public static MembersInjector<HeartbeatInfoActivity> create(
      Provider<HeartbeatPreferences> heartbeatPreferencesProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<TicketsApiService> ticketsServiceProvider) {
    return new HeartbeatInfoActivity_MembersInjector(heartbeatPreferencesProvider, heartbeatRepositoryProvider, ticketsDatabaseProvider, ticketsServiceProvider);
  }

  /**
   * Assigns the given value as it is, with no null check.
   */
  public static void injectHeartbeatPreferences(HeartbeatInfoActivity instance,
      HeartbeatPreferences heartbeatPreferences) {
    instance.heartbeatPreferences = heartbeatPreferences;
  }

  public static void injectHeartbeatRepository(HeartbeatInfoActivity instance,
      HeartbeatRepository heartbeatRepository) {
    instance.heartbeatRepository = heartbeatRepository;
  }

  public static void injectTicketsDatabase(HeartbeatInfoActivity instance,
      TicketsDatabaseSource ticketsDatabase) {
    instance.ticketsDatabase = ticketsDatabase;
  }

  @HalApi
  public static void injectTicketsService(HeartbeatInfoActivity instance,
      TicketsApiService ticketsService) {
    instance.ticketsService = ticketsService;
  }
}
