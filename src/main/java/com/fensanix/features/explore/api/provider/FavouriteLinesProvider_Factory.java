/*
 * Builds FavouriteLinesProvider objects for Dagger from map preferences, the lines repository and
 * the favourites repository. create stores one provider per dependency. get resolves all three in
 * that order and passes them to newInstance, which constructs a new FavouriteLinesProvider on each
 * call.
 */
package com.fensanix.features.explore.api.provider;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouriteLinesProvider_Factory implements Factory<FavouriteLinesProvider> {
  private final Provider<MapPreferences> mapPrefsProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private FavouriteLinesProvider_Factory(Provider<MapPreferences> mapPrefsProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.mapPrefsProvider = mapPrefsProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public FavouriteLinesProvider get() {
    // Arguments are evaluated left to right, so mapPrefs is resolved first; if a provider throws,
    // the later ones are not asked.
    return newInstance(mapPrefsProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static FavouriteLinesProvider_Factory create(Provider<MapPreferences> mapPrefsProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new FavouriteLinesProvider_Factory(mapPrefsProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  /**
   * Parameter order must match the FavouriteLinesProvider constructor; the three parameter types
   * all differ, so a swap would not compile.
   */
  public static FavouriteLinesProvider newInstance(MapPreferences mapPrefs,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    return new FavouriteLinesProvider(mapPrefs, linesRepository, favouritesRepository);
  }
}
