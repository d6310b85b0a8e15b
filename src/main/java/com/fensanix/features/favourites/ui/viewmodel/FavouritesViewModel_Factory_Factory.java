/*
 * Builds FavouritesViewModel.Factory, the nested factory type, from the favourites, user and lines
 * repositories and the stops API service. create stores four providers without calling them. get
 * asks each provider in turn and passes the four results to newInstance, which calls the nested
 * class's constructor. Every get returns a new Factory object, even when the providers hand back
 * shared dependencies.
 */
package com.fensanix.features.favourites.ui.viewmodel;

import com.fensanix.api.features.network.stops.StopsApiService;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouritesViewModel_Factory_Factory implements Factory<FavouritesViewModel.Factory> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<StopsApiService> stopsApiProvider;

  private FavouritesViewModel_Factory_Factory(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<StopsApiService> stopsApiProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.stopsApiProvider = stopsApiProvider;
  }

  /**
   * Providers are called left to right: favourites, user, lines, then the stops API. If one
   * throws, the providers after it are not called.
   */
  @Override
  public FavouritesViewModel.Factory get() {
    return newInstance(favouritesRepositoryProvider.get(), userRepositoryProvider.get(), linesRepositoryProvider.get(), stopsApiProvider.get());
  }

  public static FavouritesViewModel_Factory_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<StopsApiService> stopsApiProvider) {
    return new FavouritesViewModel_Factory_Factory(favouritesRepositoryProvider, userRepositoryProvider, linesRepositoryProvider, stopsApiProvider);
  }

  /**
   * Argument order must match the constructor of FavouritesViewModel.Factory. The four parameter
   * types all differ, so a swapped argument fails to compile rather than silently miswiring.
   */
  public static FavouritesViewModel.Factory newInstance(FavouritesRepository favouritesRepository,
      UserRepository userRepository, LinesRepository linesRepository,
      StopsApiService stopsApi) {
    return new FavouritesViewModel.Factory(favouritesRepository, userRepository, linesRepository, stopsApi);
  }
}
