/*
 * Creates PuffinWorkerRepository for Dagger from a context, the user repository, the tickets API
 * service, the tickets database source and the heartbeat repository. create captures one provider
 * per dependency. get resolves all five on each call and passes them in parameter order to
 * newInstance, which invokes the repository constructor. The factory keeps nothing but the
 * providers, and every get returns a new repository object.
 */
package com.fensanix.puffin.api.repository;

import android.content.Context;

import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PuffinWorkerRepository_Factory implements Factory<PuffinWorkerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TicketsApiService> ticketsApiServiceProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private PuffinWorkerRepository_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsApiService> ticketsApiServiceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsApiServiceProvider = ticketsApiServiceProvider;
    this.ticketsDatabaseProvider = ticketsDatabaseProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
  }

  @Override
  public PuffinWorkerRepository get() {
    // Resolution order follows the constructor: context, user repository, API service, database
    // source, heartbeat repository; a provider that throws stops the build before any repository
    // exists.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), ticketsApiServiceProvider.get(), ticketsDatabaseProvider.get(), heartbeatRepositoryProvider.get());
  }

  public static PuffinWorkerRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsApiService> ticketsApiServiceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    return new PuffinWorkerRepository_Factory(contextProvider, userRepositoryProvider, ticketsApiServiceProvider, ticketsDatabaseProvider, heartbeatRepositoryProvider);
  }

  /**
   * Builds the repository from values that are already resolved, bypassing the providers.
   */
  public static PuffinWorkerRepository newInstance(Context context, UserRepository userRepository,
      TicketsApiService ticketsApiService, TicketsDatabaseSource ticketsDatabase,
      HeartbeatRepository heartbeatRepository) {
    return new PuffinWorkerRepository(context, userRepository, ticketsApiService, ticketsDatabase, heartbeatRepository);
  }
}
