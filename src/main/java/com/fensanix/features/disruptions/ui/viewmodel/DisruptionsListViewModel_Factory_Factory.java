/*
 * Builds DisruptionsListViewModel.Factory objects for Dagger from a DisruptionsRepository. create
 * keeps the repository provider, and get resolves it and hands the repository to newInstance. Each
 * call constructs a fresh factory, since this class stores no result.
 */
package com.fensanix.features.disruptions.ui.viewmodel;

import com.fensanix.core.data.repository.DisruptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisruptionsListViewModel_Factory_Factory implements Factory<DisruptionsListViewModel.Factory> {
  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private DisruptionsListViewModel_Factory_Factory(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  @Override
  public DisruptionsListViewModel.Factory get() {
    // The repository comes from the provider on every call, so its lifetime is decided by that
    // provider, not here.
    return newInstance(disruptionsRepositoryProvider.get());
  }

  public static DisruptionsListViewModel_Factory_Factory create(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new DisruptionsListViewModel_Factory_Factory(disruptionsRepositoryProvider);
  }

  public static DisruptionsListViewModel.Factory newInstance(DisruptionsRepository disruptionsRepository) {
    return new DisruptionsListViewModel.Factory(disruptionsRepository);
  }
}
