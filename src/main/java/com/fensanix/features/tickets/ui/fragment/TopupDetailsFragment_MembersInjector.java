/*
 * Sets the view model factory field of a TopupDetailsFragment. create stores the provider, and
 * injectMembers asks it for one value per call and assigns it with the static setter.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TopupDetailsFragment_MembersInjector implements MembersInjector<TopupDetailsFragment> {
  private final Provider<TopupViewModel.Factory> viewModelFactoryProvider;

  private TopupDetailsFragment_MembersInjector(
      Provider<TopupViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TopupDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TopupDetailsFragment> create(
      Provider<TopupViewModel.Factory> viewModelFactoryProvider) {
    return new TopupDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * This assigns the field directly, so the field must stay non-private and non-final in the
   * fragment. No null check is done on the value.
   */
  public static void injectViewModelFactory(TopupDetailsFragment instance,
      TopupViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
