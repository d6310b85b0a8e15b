/*
 * Fills four dependencies of a FavouriteTimetableWidgetConfigureActivity after it is created: a
 * map of Boolean flags keyed by ConfigFeatureKey, the favourites and lines repositories, and the
 * widget's preferences. Providers are stored through create, since the constructor is private, and
 * are only resolved when injectMembers runs. Each resolved value then goes through a static setter
 * that assigns the matching field of the activity.
 */
package com.fensanix.moose.ui.widget.timetable;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.di.Config;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.Map;

public final class FavouriteTimetableWidgetConfigureActivity_MembersInjector implements MembersInjector<FavouriteTimetableWidgetConfigureActivity> {
  /**
   * Resolved on each injectMembers call, so the activity receives whatever map the binding returns
   * at that moment, not one captured when the injector was built.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<FavouritesRepository> favouritesProvider;

  private final Provider<FavouriteTimetableWidgetPreferences> preferencesProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private FavouriteTimetableWidgetConfigureActivity_MembersInjector(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<FavouritesRepository> favouritesProvider,
      Provider<FavouriteTimetableWidgetPreferences> preferencesProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    this.featuresProvider = featuresProvider;
    this.favouritesProvider = favouritesProvider;
    this.preferencesProvider = preferencesProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
  }

  @Override
  public void injectMembers(FavouriteTimetableWidgetConfigureActivity instance) {
    // Fields are written in a fixed order: features, favourites, preferences, then the lines
    // repository; a provider that throws stops the sequence and leaves the later fields unset.
    injectFeatures(instance, featuresProvider.get());
    injectFavourites(instance, favouritesProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLinesRepository(instance, linesRepositoryProvider.get());
  }

  public static MembersInjector<FavouriteTimetableWidgetConfigureActivity> create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<FavouritesRepository> favouritesProvider,
      Provider<FavouriteTimetableWidgetPreferences> preferencesProvider,
      Provider<LinesRepository> linesRepositoryProvider) {
    return new FavouriteTimetableWidgetConfigureActivity_MembersInjector(featuresProvider, favouritesProvider, preferencesProvider, linesRepositoryProvider);
  }

  /**
   * Stores the given map reference in the activity's features field without copying it, so later
   * changes to that same map object are visible to the activity.
   */
  @Config
  public static void injectFeatures(FavouriteTimetableWidgetConfigureActivity instance,
      Map<ConfigFeatureKey, Boolean> features) {
    instance.features = features;
  }

  public static void injectFavourites(FavouriteTimetableWidgetConfigureActivity instance,
      FavouritesRepository favourites) {
    instance.favourites = favourites;
  }

  public static void injectPreferences(FavouriteTimetableWidgetConfigureActivity instance,
      FavouriteTimetableWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLinesRepository(FavouriteTimetableWidgetConfigureActivity instance,
      LinesRepository linesRepository) {
    instance.linesRepository = linesRepository;
  }
}
