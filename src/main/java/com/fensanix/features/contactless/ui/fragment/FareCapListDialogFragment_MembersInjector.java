/*
 * Supplies a FareCapListDialogFragment with its ContactlessViewModel.Factory. injectMembers gets a
 * factory from the held provider and hands it to the static injectViewModelFactory. That method
 * can also be used directly when the caller already holds a factory.
 */
package com.fensanix.features.contactless.ui.fragment;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FareCapListDialogFragment_MembersInjector implements MembersInjector<FareCapListDialogFragment> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private FareCapListDialogFragment_MembersInjector(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FareCapListDialogFragment instance) {
    // The provider is asked once per injection, and the result is stored without caching here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<FareCapListDialogFragment> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new FareCapListDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(FareCapListDialogFragment instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Overwrites the fragment's field unconditionally, and a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
