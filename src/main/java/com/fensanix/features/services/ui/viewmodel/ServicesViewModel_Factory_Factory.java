/*
 * Supplies ServicesViewModel.Factory objects to Dagger. It holds providers for the services, lines
 * and favourites repositories; get asks each one once per call and forwards the three results to
 * newInstance, which builds the Factory. Unlike the line search factory in the same package, no
 * feature-flag map is passed.
 */
package com.fensanix.features.services.ui.viewmodel;

import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;
import com.fensanix.features.services.api.repository.ServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServicesViewModel_Factory_Factory implements Factory<ServicesViewModel.Factory> {
  private final Provider<ServicesRepository> servicesRepositoryProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private ServicesViewModel_Factory_Factory(
      Provider<ServicesRepository> servicesRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.servicesRepositoryProvider = servicesRepositoryProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public ServicesViewModel.Factory get() {
    // Every call to get builds a new ServicesViewModel.Factory; the repositories inside are
    // whatever the providers return, which may be shared instances if those providers are scoped.
    return newInstance(servicesRepositoryProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static ServicesViewModel_Factory_Factory create(
      Provider<ServicesRepository> servicesRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new ServicesViewModel_Factory_Factory(servicesRepositoryProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * Static, so callers can build the Factory straight from repository values without going through
   * providers.
   */
  public static ServicesViewModel.Factory newInstance(ServicesRepository servicesRepository,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    return new ServicesViewModel.Factory(servicesRepository, linesRepository, favouritesRepository);
  }
}
