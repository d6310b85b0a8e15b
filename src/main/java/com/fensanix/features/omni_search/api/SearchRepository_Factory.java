/*
 * Creates SearchRepository instances for Dagger from a search API service and a SharedPreferences
 * object. create() keeps the two providers, and each get() reads both and passes them to
 * newInstance(), which calls the constructor.
 */
package com.fensanix.features.omni_search.api;

import android.content.SharedPreferences;

import com.fensanix.api.features.search.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchApiService> searchApiProvider;

  private final Provider<SharedPreferences> recentPreferencesProvider;

  private SearchRepository_Factory(Provider<SearchApiService> searchApiProvider,
      Provider<SharedPreferences> recentPreferencesProvider) {
    this.searchApiProvider = searchApiProvider;
    this.recentPreferencesProvider = recentPreferencesProvider;
  }

  @Override
  public SearchRepository get() {
    // Both providers are read on every call, so each get() yields a separate SearchRepository,
    // with the search API first and the preferences second.
    return newInstance(searchApiProvider.get(), recentPreferencesProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchApiService> searchApiProvider,
      Provider<SharedPreferences> recentPreferencesProvider) {
    return new SearchRepository_Factory(searchApiProvider, recentPreferencesProvider);
  }

  public static SearchRepository newInstance(SearchApiService searchApi,
      SharedPreferences recentPreferences) {
    return new SearchRepository(searchApi, recentPreferences);
  }
}
