/*
 * Supplies the HeartbeatWorker.Factory, giving it the PuffinWorkerRepository provider unresolved
 * so the worker factory can obtain the repository itself.
 */
package com.fensanix.features.tickets.api.worker;

import com.fensanix.puffin.api.repository.PuffinWorkerRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HeartbeatWorker_Factory_Factory implements Factory<HeartbeatWorker.Factory> {
  private final Provider<PuffinWorkerRepository> preferencesProvider;

  private HeartbeatWorker_Factory_Factory(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HeartbeatWorker.Factory get() {
    // No get() is called on the provider here, so building this factory never touches the
    // repository.
    return newInstance(preferencesProvider);
  }

  public static HeartbeatWorker_Factory_Factory create(
      Provider<PuffinWorkerRepository> preferencesProvider) {
    return new HeartbeatWorker_Factory_Factory(preferencesProvider);
  }

  public static HeartbeatWorker.Factory newInstance(
      javax.inject.Provider<PuffinWorkerRepository> preferencesProvider) {
    return new HeartbeatWorker.Factory(preferencesProvider);
  }
}
