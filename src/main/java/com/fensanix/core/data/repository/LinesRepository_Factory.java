/*
 * Supplies LinesRepository instances to Dagger from providers of the lines API service, the search
 * API service and an external CoroutineScope. create keeps the three providers, and each get
 * resolves them left to right and passes the results to newInstance, which constructs a new
 * repository.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.network.lines.LinesApiService;
import com.fensanix.api.features.search.SearchApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LinesRepository_Factory implements Factory<LinesRepository> {
  private final Provider<LinesApiService> linesApiProvider;

  private final Provider<SearchApiService> searchApiProvider;

  // The factory only forwards this scope; it neither creates nor cancels it.
  private final Provider<CoroutineScope> externalScopeProvider;

  private LinesRepository_Factory(Provider<LinesApiService> linesApiProvider,
      Provider<SearchApiService> searchApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.linesApiProvider = linesApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public LinesRepository get() {
    return newInstance(linesApiProvider.get(), searchApiProvider.get(), externalScopeProvider.get());
  }

  public static LinesRepository_Factory create(Provider<LinesApiService> linesApiProvider,
      Provider<SearchApiService> searchApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new LinesRepository_Factory(linesApiProvider, searchApiProvider, externalScopeProvider);
  }

  // Argument order must match the LinesRepository constructor: lines API, then search API, then
  // scope.
  public static LinesRepository newInstance(LinesApiService linesApi, SearchApiService searchApi,
      CoroutineScope externalScope) {
    return new LinesRepository(linesApi, searchApi, externalScope);
  }
}
