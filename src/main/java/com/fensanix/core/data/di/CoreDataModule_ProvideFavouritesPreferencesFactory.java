/*
 * Supplies a FavouritesPreference by passing a SharedPreferences, taken from its provider, to
 * CoreDataModule.provideFavouritesPreferences.
 */
package com.fensanix.core.data.di;

import android.content.SharedPreferences;

import com.fensanix.core.data.preferences.FavouritesPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvideFavouritesPreferencesFactory implements Factory<FavouritesPreference> {
  private final CoreDataModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private CoreDataModule_ProvideFavouritesPreferencesFactory(CoreDataModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  // Resolves the SharedPreferences on each call and calls the module again; nothing is cached
  // here, so sharing one instance needs a DoubleCheck wrapper around this factory.
  @Override
  public FavouritesPreference get() {
    return provideFavouritesPreferences(module, prefsProvider.get());
  }

  public static CoreDataModule_ProvideFavouritesPreferencesFactory create(CoreDataModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new CoreDataModule_ProvideFavouritesPreferencesFactory(module, prefsProvider);
  }

  // Lets a component call the module with an already-resolved SharedPreferences; a null return
  // from the module throws NullPointerException instead of being handed on.
  public static FavouritesPreference provideFavouritesPreferences(CoreDataModule instance,
      SharedPreferences prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesPreferences(prefs));
  }
}
