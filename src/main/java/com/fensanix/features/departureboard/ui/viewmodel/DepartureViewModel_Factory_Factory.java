/*
 * Supplies instances of the departure view model's nested Factory type, built from a config
 * repository and three data repositories for stops, disruptions and favourites. Four providers are
 * stored at creation. get resolves all four and passes them to newInstance, which calls the
 * Factory constructor. The object produced is the nested Factory, not a view model.
 */
package com.fensanix.features.departureboard.ui.viewmodel;

import com.fensanix.config.api.ConfigRepository;
import com.fensanix.core.data.repository.DisruptionsRepository;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.StopsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DepartureViewModel_Factory_Factory implements Factory<DepartureViewModel.Factory> {
  private final Provider<ConfigRepository> configProvider;

  /**
   * Named repositoryProvider but typed for StopsRepository; its value becomes the Factory's second
   * constructor argument.
   */
  private final Provider<StopsRepository> repositoryProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private DepartureViewModel_Factory_Factory(Provider<ConfigRepository> configProvider,
      Provider<StopsRepository> repositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public DepartureViewModel.Factory get() {
    // Providers are resolved in argument order: config, stops, disruptions, favourites. The
    // arguments are positional, so this order must match the Factory constructor's parameter
    // order.
    return newInstance(configProvider.get(), repositoryProvider.get(), disruptionsRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static DepartureViewModel_Factory_Factory create(Provider<ConfigRepository> configProvider,
      Provider<StopsRepository> repositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new DepartureViewModel_Factory_Factory(configProvider, repositoryProvider, disruptionsRepositoryProvider, favouritesRepositoryProvider);
  }

  public static DepartureViewModel.Factory newInstance(ConfigRepository config,
      StopsRepository repository, DisruptionsRepository disruptionsRepository,
      FavouritesRepository favouritesRepository) {
    return new DepartureViewModel.Factory(config, repository, disruptionsRepository, favouritesRepository);
  }
}
