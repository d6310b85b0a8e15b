/*
 * Supplies ServicesRepository instances by combining a ServicesApiService with a CoroutineScope
 * that is passed to the repository as its external scope. get() resolves both providers and
 * delegates to newInstance, which calls the constructor directly.
 */
package com.fensanix.features.services.api.repository;

import com.fensanix.api.features.network.services.ServicesApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ServicesRepository_Factory implements Factory<ServicesRepository> {
  private final Provider<ServicesApiService> apiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private ServicesRepository_Factory(Provider<ServicesApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  /**
   * No instance is kept, so each call builds a new repository from whatever the two providers
   * return.
   */
  @Override
  public ServicesRepository get() {
    return newInstance(apiProvider.get(), externalScopeProvider.get());
  }

  public static ServicesRepository_Factory create(Provider<ServicesApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new ServicesRepository_Factory(apiProvider, externalScopeProvider);
  }

  public static ServicesRepository newInstance(ServicesApiService api,
      CoroutineScope externalScope) {
    return new ServicesRepository(api, externalScope);
  }
}
