/*
 * Fills the viewModelFactory field of a CoverageActivity with a CoverageViewModel.Factory taken
 * from a provider. injectMembers resolves the provider and hands the value to the static setter,
 * which writes the field directly, so that field must be accessible from this package.
 */
package com.fensanix.features.coverage.ui.activity;

import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CoverageActivity_MembersInjector implements MembersInjector<CoverageActivity> {
  private final Provider<CoverageViewModel.Factory> viewModelFactoryProvider;

  private CoverageActivity_MembersInjector(
      Provider<CoverageViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CoverageActivity instance) {
    // The factory is resolved at injection time rather than when the injector is created, so each
    // activity receives whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<CoverageActivity> create(
      Provider<CoverageViewModel.Factory> viewModelFactoryProvider) {
    return new CoverageActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(CoverageActivity instance,
      CoverageViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
