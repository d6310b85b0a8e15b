/*
 * Provides a SharedPreferences built from the Android Context by
 * CoreDataModule.providesFavouriteSharedPreferences; its output is the kind of input the
 * favourites preference factory takes.
 */
package com.fensanix.core.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesFavouriteSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreDataModule module;

  private final Provider<Context> contextProvider;

  private CoreDataModule_ProvidesFavouriteSharedPreferencesFactory(CoreDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Reads the Context from its provider each time and repeats the module call; any caching has to
  // come from a wrapper around this factory.
  @Override
  public SharedPreferences get() {
    return providesFavouriteSharedPreferences(module, contextProvider.get());
  }

  public static CoreDataModule_ProvidesFavouriteSharedPreferencesFactory create(
      CoreDataModule module, Provider<Context> contextProvider) {
    return new CoreDataModule_ProvidesFavouriteSharedPreferencesFactory(module, contextProvider);
  }

  // Callable with a Context already in hand; a null SharedPreferences from the module throws
  // NullPointerException here.
  public static SharedPreferences providesFavouriteSharedPreferences(CoreDataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavouriteSharedPreferences(context));
  }
}
