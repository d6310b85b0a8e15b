/*
 * Supplies a LinesProvider for Dagger by delegating to ExploreModule.providesLinesProvider. create
 * binds the module and three providers. Each get resolves map preferences, the lines repository
 * and the favourites repository, in that order, and hands them to the module. The module method
 * picks the concrete LinesProvider and takes the same three dependencies that
 * FavouriteLinesProvider's constructor takes.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.preference.MapPreferences;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;
import com.fensanix.features.explore.api.provider.LinesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final ExploreModule module;

  private final Provider<MapPreferences> mapPrefsProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private ExploreModule_ProvidesLinesProviderFactory(ExploreModule module,
      Provider<MapPreferences> mapPrefsProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.module = module;
    this.mapPrefsProvider = mapPrefsProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public LinesProvider get() {
    // Every call resolves all three providers anew. If one throws, the rest are not asked and the
    // module is not called.
    return providesLinesProvider(module, mapPrefsProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static ExploreModule_ProvidesLinesProviderFactory create(ExploreModule module,
      Provider<MapPreferences> mapPrefsProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new ExploreModule_ProvidesLinesProviderFactory(module, mapPrefsProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  public static LinesProvider providesLinesProvider(ExploreModule instance, MapPreferences mapPrefs,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    // A null return from the module is turned into a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesProvider(mapPrefs, linesRepository, favouritesRepository));
  }
}
