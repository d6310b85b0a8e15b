/*
 * Creates TopupsViewModel.Factory objects for Dagger from a single TopupsRepository dependency.
 * The provider is stored by create() through the private constructor, and get() resolves it on
 * each call before delegating to newInstance().
 */
package com.fensanix.features.tickets.ui.viewmodel;

import com.fensanix.core.data.repository.TopupsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopupsViewModel_Factory_Factory implements Factory<TopupsViewModel.Factory> {
  private final Provider<TopupsRepository> topupsRepositoryProvider;

  private TopupsViewModel_Factory_Factory(Provider<TopupsRepository> topupsRepositoryProvider) {
    this.topupsRepositoryProvider = topupsRepositoryProvider;
  }

  @Override
  public TopupsViewModel.Factory get() {
    return newInstance(topupsRepositoryProvider.get());
  }

  public static TopupsViewModel_Factory_Factory create(
      Provider<TopupsRepository> topupsRepositoryProvider) {
    return new TopupsViewModel_Factory_Factory(topupsRepositoryProvider);
  }

  /**
   * Direct path that bypasses the provider, for callers already holding a repository.
   */
  public static TopupsViewModel.Factory newInstance(TopupsRepository topupsRepository) {
    return new TopupsViewModel.Factory(topupsRepository);
  }
}
