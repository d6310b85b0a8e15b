/*
 * Builds TicketViewModel.Factory objects for Dagger from a UserTicketsRepository and a
 * HeartbeatRepository. Providers for both are captured once when create() makes this factory, and
 * each get() call resolves them and passes the results, tickets first, to newInstance(), which
 * calls the TicketViewModel.Factory constructor.
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketViewModel_Factory_Factory implements Factory<TicketViewModel.Factory> {
  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  private TicketViewModel_Factory_Factory(Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
  }

  @Override
  public TicketViewModel.Factory get() {
    // Argument order must match newInstance() and the TicketViewModel.Factory constructor; a new
    // factory object is made on every call.
    return newInstance(ticketsRepositoryProvider.get(), heartbeatRepositoryProvider.get());
  }

  public static TicketViewModel_Factory_Factory create(
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider) {
    return new TicketViewModel_Factory_Factory(ticketsRepositoryProvider, heartbeatRepositoryProvider);
  }

  public static TicketViewModel.Factory newInstance(UserTicketsRepository ticketsRepository,
      HeartbeatRepository heartbeatRepository) {
    return new TicketViewModel.Factory(ticketsRepository, heartbeatRepository);
  }
}
