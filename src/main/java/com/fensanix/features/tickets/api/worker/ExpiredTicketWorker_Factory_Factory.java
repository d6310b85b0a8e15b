/*
 * Supplies the ExpiredTicketWorker.Factory, handing it a provider of PuffinWorkerRepository rather
 * than a resolved repository.
 */
package com.fensanix.features.tickets.api.worker;

import com.fensanix.puffin.api.repository.PuffinWorkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExpiredTicketWorker_Factory_Factory implements Factory<ExpiredTicketWorker.Factory> {
  private final Provider<PuffinWorkerRepository> preferencesProvider;

  private ExpiredTicketWorker_Factory_Factory(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ExpiredTicketWorker.Factory get() {
    // This passes the provider itself, not preferencesProvider.get(), so no repository is resolved
    // here. Any lookup is left to ExpiredTicketWorker.Factory.
    return newInstance(preferencesProvider);
  }

  public static ExpiredTicketWorker_Factory_Factory create(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    return new ExpiredTicketWorker_Factory_Factory(preferencesProvider);
  }

  public static ExpiredTicketWorker.Factory newInstance(
      javax.inject.Provider<PuffinWorkerRepository> preferencesProvider) {
    return new ExpiredTicketWorker.Factory(preferencesProvider);
  }
}
