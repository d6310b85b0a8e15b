/*
 * Assembles TicketingViewModel.Factory objects for Dagger from five dependencies: user and ticket
 * repositories, a date-time repository, a heartbeat repository and a TicketUiStateMapper. create()
 * captures one provider for each, the private constructor stores them, and get() resolves all five
 * and hands them to newInstance(), which calls the TicketingViewModel.Factory constructor with the
 * same ordering.
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.api.repository.DateTimeRepository;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketingViewModel_Factory_Factory implements Factory<TicketingViewModel.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTicketsRepository> ticketsRepositoryProvider;

  private final Provider<DateTimeRepository> dateTimeRepositoryProvider;

  private final Provider<HeartbeatRepository> heartbeatRepositoryProvider;

  private final Provider<TicketUiStateMapper> ticketUiStateMapperProvider;

  /**
   * Private so that create() is the only way to build this factory; the provider order here
   * mirrors the parameter order used by get(), create() and newInstance().
   */
  private TicketingViewModel_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<DateTimeRepository> dateTimeRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketUiStateMapper> ticketUiStateMapperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsRepositoryProvider = ticketsRepositoryProvider;
    this.dateTimeRepositoryProvider = dateTimeRepositoryProvider;
    this.heartbeatRepositoryProvider = heartbeatRepositoryProvider;
    this.ticketUiStateMapperProvider = ticketUiStateMapperProvider;
  }

  @Override
  public TicketingViewModel.Factory get() {
    // Resolves the providers left to right, user repository first and mapper last, and builds a
    // new TicketingViewModel.Factory each time; changing that constructor's parameters means
    // updating this call, create() and newInstance() together.
    return newInstance(userRepositoryProvider.get(), ticketsRepositoryProvider.get(), dateTimeRepositoryProvider.get(), heartbeatRepositoryProvider.get(), ticketUiStateMapperProvider.get());
  }

  public static TicketingViewModel_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTicketsRepository> ticketsRepositoryProvider,
      Provider<DateTimeRepository> dateTimeRepositoryProvider,
      Provider<HeartbeatRepository> heartbeatRepositoryProvider,
      Provider<TicketUiStateMapper> ticketUiStateMapperProvider) {
    return new TicketingViewModel_Factory_Factory(userRepositoryProvider, ticketsRepositoryProvider, dateTimeRepositoryProvider, heartbeatRepositoryProvider, ticketUiStateMapperProvider);
  }

  /**
   * Lets callers that already hold all five dependencies skip the providers entirely.
   */
  public static TicketingViewModel.Factory newInstance(UserRepository userRepository,
      UserTicketsRepository ticketsRepository, DateTimeRepository dateTimeRepository,
      HeartbeatRepository heartbeatRepository, TicketUiStateMapper ticketUiStateMapper) {
    return new TicketingViewModel.Factory(userRepository, ticketsRepository, dateTimeRepository, heartbeatRepository, ticketUiStateMapper);
  }
}
