/*
 * Supplies FavouritesPreference objects to Dagger. create stores a SharedPreferences provider, and
 * each get call asks that provider for a SharedPreferences and hands it to newInstance, which
 * constructs a new FavouritesPreference.
 */
package com.fensanix.core.data.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesPreference_Factory implements Factory<FavouritesPreference> {
  // Resolved only inside get, not at create time, so the SharedPreferences is looked up when a
  // preference object is requested.
  private final Provider<SharedPreferences> preferencesProvider;

  private FavouritesPreference_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FavouritesPreference get() {
    return newInstance(preferencesProvider.get());
  }

  public static FavouritesPreference_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new FavouritesPreference_Factory(preferencesProvider);
  }

  public static FavouritesPreference newInstance(SharedPreferences preferences) {
    return new FavouritesPreference(preferences);
  }
}
