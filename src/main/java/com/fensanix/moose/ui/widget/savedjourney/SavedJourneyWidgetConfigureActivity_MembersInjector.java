/*
 * Fills the two preference dependencies of a SavedJourneyWidgetConfigureActivity after the
 * activity already exists, rather than through its constructor. The injector holds one provider
 * per dependency, and each injectMembers call pulls one value from each provider. It then hands
 * that value to a static setter that writes it straight into the activity's field.
 */
package com.fensanix.moose.ui.widget.savedjourney;

import com.fensanix.core.data.preferences.FavouritesPreference;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SavedJourneyWidgetConfigureActivity_MembersInjector implements MembersInjector<SavedJourneyWidgetConfigureActivity> {
  private final Provider<FavouritesPreference> favouritePrefsProvider;

  private final Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider;

  private SavedJourneyWidgetConfigureActivity_MembersInjector(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider) {
    this.favouritePrefsProvider = favouritePrefsProvider;
    this.widgetPreferencesProvider = widgetPreferencesProvider;
  }

  @Override
  public void injectMembers(SavedJourneyWidgetConfigureActivity instance) {
    // Favourites preferences are set before widget preferences, and the providers are asked anew
    // on every call, so reusing one injector on two activities makes two lookups per dependency.
    injectFavouritePrefs(instance, favouritePrefsProvider.get());
    injectWidgetPreferences(instance, widgetPreferencesProvider.get());
  }

  public static MembersInjector<SavedJourneyWidgetConfigureActivity> create(
      Provider<FavouritesPreference> favouritePrefsProvider,
      Provider<SavedJourneyWidgetPreferences> widgetPreferencesProvider) {
    return new SavedJourneyWidgetConfigureActivity_MembersInjector(favouritePrefsProvider, widgetPreferencesProvider);
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the activity's field
   * null.
   */
  public static void injectFavouritePrefs(SavedJourneyWidgetConfigureActivity instance,
      FavouritesPreference favouritePrefs) {
    instance.favouritePrefs = favouritePrefs;
  }

  public static void injectWidgetPreferences(SavedJourneyWidgetConfigureActivity instance,
      SavedJourneyWidgetPreferences widgetPreferences) {
    instance.widgetPreferences = widgetPreferences;
  }
}
