/*
 * Provides a SharedPreferences built from the Android Context by
 * CoreDataModule.providesJourneyPlannerPrefs, through a provider-driven get() and a static call
 * for a resolved Context.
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
public final class CoreDataModule_ProvidesJourneyPlannerPrefsFactory implements Factory<SharedPreferences> {
  private final CoreDataModule module;

  private final Provider<Context> contextProvider;

  private CoreDataModule_ProvidesJourneyPlannerPrefsFactory(CoreDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // The Context is read from its provider on each call and the module is asked again; this factory
  // stores no instance, so sharing needs an outside cache.
  @Override
  public SharedPreferences get() {
    return providesJourneyPlannerPrefs(module, contextProvider.get());
  }

  public static CoreDataModule_ProvidesJourneyPlannerPrefsFactory create(CoreDataModule module,
      Provider<Context> contextProvider) {
    return new CoreDataModule_ProvidesJourneyPlannerPrefsFactory(module, contextProvider);
  }

  // A null SharedPreferences from the module raises NullPointerException here.
  public static SharedPreferences providesJourneyPlannerPrefs(CoreDataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyPlannerPrefs(context));
  }
}
