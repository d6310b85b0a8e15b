/*
 * Fills three fields of a FavouriteStopWidgetConfigureActivity: favouritePrefs, preferences and
 * stopsRepository. injectMembers pulls one value from each provider in that order and assigns it
 * through the matching static inject method. Each of those methods writes straight to the field,
 * so the fields must be visible to this package. The static methods also let a caller set a single
 * field without a provider.
 */
package com.fensanix.moose.ui.widget.favouritestop;

import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.core.data.repository.StopsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FavouriteStopWidgetConfigureActivity_MembersInjector implements MembersInjector<FavouriteStopWidgetConfigureActivity> {
  private final Provider<FavouritesPreference> favouritePrefsProvider;

  private final Provider<FavouriteStopWidgetPreferences> preferencesProvider;

  private final Provider<StopsRepository> stopsRepositoryProvider;

  private FavouriteStopWidgetConfigureActivity_MembersInjector(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteStopWidgetPreferences> preferencesProvider,
      Provider<StopsRepository> stopsRepositoryProvider) {
    this.favouritePrefsProvider = favouritePrefsProvider;
    this.preferencesProvider = preferencesProvider;
    this.stopsRepositoryProvider = stopsRepositoryProvider;
  }

  @Override
  public void injectMembers(FavouriteStopWidgetConfigureActivity instance) {
    // Nothing is set until injectMembers runs, so until then each field keeps its prior value,
    // which is null by default.
    injectFavouritePrefs(instance, favouritePrefsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectStopsRepository(instance, stopsRepositoryProvider.get());
  }

  public static MembersInjector<FavouriteStopWidgetConfigureActivity> create(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<FavouriteStopWidgetPreferences> preferencesProvider,
      Provider<StopsRepository> stopsRepositoryProvider) {
    return new FavouriteStopWidgetConfigureActivity_MembersInjector(favouritePrefsProvider, preferencesProvider, stopsRepositoryProvider);
  }

  public static void injectFavouritePrefs(FavouriteStopWidgetConfigureActivity instance,
      FavouritesPreference favouritePrefs) {
    // The assignment overwrites any existing value, so a second injectMembers call replaces all
    // three fields with fresh provider results.
    instance.favouritePrefs = favouritePrefs;
  }

  public static void injectPreferences(FavouriteStopWidgetConfigureActivity instance,
      FavouriteStopWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectStopsRepository(FavouriteStopWidgetConfigureActivity instance,
      StopsRepository stopsRepository) {
    instance.stopsRepository = stopsRepository;
  }
}
