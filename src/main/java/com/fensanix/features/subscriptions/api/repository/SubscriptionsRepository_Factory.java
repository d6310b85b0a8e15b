/*
 * Supplies SubscriptionsRepository objects to Dagger from two providers: the subscriptions API
 * service and a Kotlin coroutine scope passed in as the external scope. get fetches both, and
 * newInstance hands them to the repository constructor in the order API, then scope.
 */
package com.fensanix.features.subscriptions.api.repository;

import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionsRepository_Factory implements Factory<SubscriptionsRepository> {
  private final Provider<SubscriptionsApiService> apiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private SubscriptionsRepository_Factory(Provider<SubscriptionsApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // A new repository is constructed on each get call, with the API service fetched before the
    // coroutine scope.
    return newInstance(apiProvider.get(), externalScopeProvider.get());
  }

  public static SubscriptionsRepository_Factory create(Provider<SubscriptionsApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new SubscriptionsRepository_Factory(apiProvider, externalScopeProvider);
  }

  public static SubscriptionsRepository newInstance(SubscriptionsApiService api,
      CoroutineScope externalScope) {
    return new SubscriptionsRepository(api, externalScope);
  }
}
