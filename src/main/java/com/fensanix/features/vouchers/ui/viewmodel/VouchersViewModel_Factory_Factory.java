/*
 * Builds VouchersViewModel.Factory objects from four dependencies: a voucher API service, a
 * tickets API service, a ticket database source and a user repository. create stores one provider
 * for each. get fetches one value from each and passes them to newInstance, which calls the
 * Factory constructor with the same arguments in the same order. No instance is kept, so each get
 * returns a new factory.
 */
package com.fensanix.features.vouchers.ui.viewmodel;

import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.features.ticketing.vouchers.VoucherApiService;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VouchersViewModel_Factory_Factory implements Factory<VouchersViewModel.Factory> {
  /**
   * Provider for the VoucherApiService; it becomes the first constructor argument.
   */
  private final Provider<VoucherApiService> serviceProvider;

  private final Provider<TicketsApiService> ticketServiceProvider;

  private final Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private VouchersViewModel_Factory_Factory(Provider<VoucherApiService> serviceProvider,
      Provider<TicketsApiService> ticketServiceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.ticketServiceProvider = ticketServiceProvider;
    this.ticketsDatabaseSourceProvider = ticketsDatabaseSourceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VouchersViewModel.Factory get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // If one of them throws, the providers after it are never asked.
    return newInstance(serviceProvider.get(), ticketServiceProvider.get(), ticketsDatabaseSourceProvider.get(), userRepositoryProvider.get());
  }

  public static VouchersViewModel_Factory_Factory create(Provider<VoucherApiService> serviceProvider,
      Provider<TicketsApiService> ticketServiceProvider,
      Provider<TicketsDatabaseSource> ticketsDatabaseSourceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VouchersViewModel_Factory_Factory(serviceProvider, ticketServiceProvider, ticketsDatabaseSourceProvider, userRepositoryProvider);
  }

  /**
   * Parameter order mirrors the Factory constructor. Each of the four types is distinct, so
   * swapping two arguments would not compile.
   */
  public static VouchersViewModel.Factory newInstance(VoucherApiService service,
      TicketsApiService ticketService, TicketsDatabaseSource ticketsDatabaseSource,
      UserRepository userRepository) {
    return new VouchersViewModel.Factory(service, ticketService, ticketsDatabaseSource, userRepository);
  }
}
