/*
 * Supplies CoverageViewModel.Factory instances, each built around a CoverageApiService taken from
 * a provider.
 */
package com.fensanix.features.coverage.ui.viewmodel;

import com.fensanix.api.features.ticketing.coverage.CoverageApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoverageViewModel_Factory_Factory implements Factory<CoverageViewModel.Factory> {
  private final Provider<CoverageApiService> apiProvider;

  private CoverageViewModel_Factory_Factory(Provider<CoverageApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CoverageViewModel.Factory get() {
    // The API service is resolved on every call and a new view model factory is built each time,
    // so two injections get distinct factory objects.
    return newInstance(apiProvider.get());
  }

  public static CoverageViewModel_Factory_Factory create(Provider<CoverageApiService> apiProvider) {
    return new CoverageViewModel_Factory_Factory(apiProvider);
  }

  public static CoverageViewModel.Factory newInstance(CoverageApiService api) {
    return new CoverageViewModel.Factory(api);
  }
}
