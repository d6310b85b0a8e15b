/*
 * Produces UserTicketsRepository instances for Dagger from providers of UserRepository, a
 * TicketsDatabaseSource and the tickets API service. create keeps the providers, and get resolves
 * them left to right and passes the results to newInstance, which calls the constructor in the
 * same order.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.core.data.source.TicketsDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserTicketsRepository_Factory implements Factory<UserTicketsRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  // The local database source sits between the user repository and the API service in both the
  // constructor and newInstance. The three types differ, so a mismatched order fails to compile
  // rather than silently swapping dependencies.
  private final Provider<TicketsDatabaseSource> ticketsSourceProvider;

  private final Provider<TicketsApiService> apiServiceProvider;

  private UserTicketsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsApiService> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.ticketsSourceProvider = ticketsSourceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserTicketsRepository get() {
    return newInstance(userRepositoryProvider.get(), ticketsSourceProvider.get(), apiServiceProvider.get());
  }

  public static UserTicketsRepository_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TicketsDatabaseSource> ticketsSourceProvider,
      Provider<TicketsApiService> apiServiceProvider) {
    return new UserTicketsRepository_Factory(userRepositoryProvider, ticketsSourceProvider, apiServiceProvider);
  }

  public static UserTicketsRepository newInstance(UserRepository userRepositoryProvider,
      TicketsDatabaseSource ticketsSource, TicketsApiService apiService) {
    return new UserTicketsRepository(userRepositoryProvider, ticketsSource, apiService);
  }
}
