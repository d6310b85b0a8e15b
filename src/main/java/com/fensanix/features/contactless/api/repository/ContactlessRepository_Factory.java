/*
 * Creates ContactlessRepository instances from a ContactlessApiService and a CoroutineScope, each
 * resolved from its own provider. get builds a new repository on every call. newInstance serves
 * callers that already hold both dependencies.
 */
package com.fensanix.features.contactless.api.repository;

import com.fensanix.api.features.ticketing.contactless.ContactlessApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ContactlessRepository_Factory implements Factory<ContactlessRepository> {
  private final Provider<ContactlessApiService> apiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private ContactlessRepository_Factory(Provider<ContactlessApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.apiProvider = apiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ContactlessRepository get() {
    // The api provider is resolved before the scope provider, and both are resolved on every get.
    // Keeping a single repository is therefore up to whatever wraps this factory.
    return newInstance(apiProvider.get(), externalScopeProvider.get());
  }

  public static ContactlessRepository_Factory create(Provider<ContactlessApiService> apiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new ContactlessRepository_Factory(apiProvider, externalScopeProvider);
  }

  public static ContactlessRepository newInstance(ContactlessApiService api,
      CoroutineScope externalScope) {
    // Arguments are passed unchecked in constructor order: api first, then externalScope.
    return new ContactlessRepository(api, externalScope);
  }
}
