/*
 * Builds DisruptionDetailViewModel.Factory objects for Dagger. The repository provider given to
 * create is held, and every get asks it for a DisruptionsRepository and passes that to
 * newInstance. newInstance constructs a new factory and nothing is cached here, so each get
 * returns a distinct factory.
 */
package com.fensanix.features.disruptions.ui.viewmodel;

import com.fensanix.core.data.repository.DisruptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisruptionDetailViewModel_Factory_Factory implements Factory<DisruptionDetailViewModel.Factory> {
  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private DisruptionDetailViewModel_Factory_Factory(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  @Override
  public DisruptionDetailViewModel.Factory get() {
    return newInstance(disruptionsRepositoryProvider.get());
  }

  public static DisruptionDetailViewModel_Factory_Factory create(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new DisruptionDetailViewModel_Factory_Factory(disruptionsRepositoryProvider);
  }

  /**
   * Lets callers build a factory from a repository they already hold, bypassing the provider.
   */
  public static DisruptionDetailViewModel.Factory newInstance(DisruptionsRepository disruptionsRepository) {
    return new DisruptionDetailViewModel.Factory(disruptionsRepository);
  }
}
