/*
 * Supplies the SharedPreferences for recent searches from SearchModule. create() stores the module
 * and a Context provider, and each get() fetches the context and calls the module again, with no
 * caching in this class. The static helper turns a null result from the module into a
 * NullPointerException.
 */
package com.fensanix.features.omni_search.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvidesRecentPreferencesFactory implements Factory<SharedPreferences> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  private SearchModule_ProvidesRecentPreferencesFactory(SearchModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is read lazily, only when preferences are requested.
    return providesRecentPreferences(module, contextProvider.get());
  }

  public static SearchModule_ProvidesRecentPreferencesFactory create(SearchModule module,
      Provider<Context> contextProvider) {
    return new SearchModule_ProvidesRecentPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesRecentPreferences(SearchModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesRecentPreferences(context));
  }
}
