/*
 * Supplies the TicketRefreshWorker.Factory, passing along the PuffinWorkerRepository provider
 * rather than a repository instance.
 */
package com.fensanix.features.tickets.api.worker;

import com.fensanix.puffin.api.repository.PuffinWorkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketRefreshWorker_Factory_Factory implements Factory<TicketRefreshWorker.Factory> {
  private final Provider<PuffinWorkerRepository> preferencesProvider;

  private TicketRefreshWorker_Factory_Factory(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TicketRefreshWorker.Factory get() {
    // The provider object is forwarded as is. Each time the worker factory calls get on it, that
    // call resolves the repository, not this method.
    return newInstance(preferencesProvider);
  }

  public static TicketRefreshWorker_Factory_Factory create(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    return new TicketRefreshWorker_Factory_Factory(preferencesProvider);
  }

  public static TicketRefreshWorker.Factory newInstance(
      javax.inject.Provider<PuffinWorkerRepository> preferencesProvider) {
    return new TicketRefreshWorker.Factory(preferencesProvider);
  }
}
