/*
 * Supplies a ChargesFragment with its ContactlessViewModel.Factory. injectMembers resolves the
 * factory from the held provider and assigns it through the static injectViewModelFactory, which
 * can also be called directly with a ready factory.
 */
package com.fensanix.features.contactless.ui.fragment;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChargesFragment_MembersInjector implements MembersInjector<ChargesFragment> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private ChargesFragment_MembersInjector(Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ChargesFragment instance) {
    // One provider call per injection, so a fragment injected again may get a different factory
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ChargesFragment> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new ChargesFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ChargesFragment instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Direct assignment with no null check, replacing any value set earlier.
    instance.viewModelFactory = viewModelFactory;
  }
}
