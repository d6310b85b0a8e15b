/*
 * Sets the view model factory on a DisruptionDetailFragment that already exists. A Dagger
 * component builds the injector once through create with a provider, and each injectMembers call
 * asks that provider for a factory and stores it in the fragment's field.
 */
package com.fensanix.features.disruptions.ui.fragment;

import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DisruptionDetailFragment_MembersInjector implements MembersInjector<DisruptionDetailFragment> {
  private final Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider;

  private DisruptionDetailFragment_MembersInjector(
      Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(DisruptionDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<DisruptionDetailFragment> create(
      Provider<DisruptionDetailViewModel.Factory> viewModelFactoryProvider) {
    return new DisruptionDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so viewModelFactory must stay visible to this package. The method
   * is static so callers can inject without holding an injector instance.
   */
  public static void injectViewModelFactory(DisruptionDetailFragment instance,
      DisruptionDetailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
