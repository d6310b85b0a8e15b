/*
 * Supplies an OAuthTokenPreference built from the Android Context by
 * CoreDataModule.providesOAuthTokenPreferences, with an instance get() and a static call for a
 * resolved Context.
 */
package com.fensanix.core.data.di;

import android.content.Context;

import com.fensanix.core.data.preferences.OAuthTokenPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesOAuthTokenPreferencesFactory implements Factory<OAuthTokenPreference> {
  private final CoreDataModule module;

  private final Provider<Context> contextProvider;

  private CoreDataModule_ProvidesOAuthTokenPreferencesFactory(CoreDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Resolves the Context on each call and repeats the module call; keeping a single token
  // preference instance requires a DoubleCheck wrapper around this factory.
  @Override
  public OAuthTokenPreference get() {
    return providesOAuthTokenPreferences(module, contextProvider.get());
  }

  public static CoreDataModule_ProvidesOAuthTokenPreferencesFactory create(CoreDataModule module,
      Provider<Context> contextProvider) {
    return new CoreDataModule_ProvidesOAuthTokenPreferencesFactory(module, contextProvider);
  }

  // A null from the module is turned into a NullPointerException rather than returned.
  public static OAuthTokenPreference providesOAuthTokenPreferences(CoreDataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesOAuthTokenPreferences(context));
  }
}
