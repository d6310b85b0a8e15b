/*
 * Produces TopupsRepository instances for Dagger from a UserRepository provider and a top-ups API
 * service provider; get resolves both and passes them to newInstance, which calls the constructor.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.ticketing.tickets.TopupsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TopupsRepository_Factory implements Factory<TopupsRepository> {
  // TopupsRepository depends on UserRepository, so each get also resolves a UserRepository through
  // this provider.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TopupsApiService> apiServiceProvider;

  private TopupsRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TopupsApiService> apiServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TopupsRepository get() {
    return newInstance(userRepositoryProvider.get(), apiServiceProvider.get());
  }

  public static TopupsRepository_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<TopupsApiService> apiServiceProvider) {
    return new TopupsRepository_Factory(userRepositoryProvider, apiServiceProvider);
  }

  // Takes resolved instances, not providers, for callers that already hold both.
  public static TopupsRepository newInstance(UserRepository userRepositoryProvider,
      TopupsApiService apiService) {
    return new TopupsRepository(userRepositoryProvider, apiService);
  }
}
