/*
 * Fills the viewModelFactory field of a TokenisedCardListFragment. injectMembers gets a
 * ContactlessViewModel.Factory from the held provider and passes it to the static
 * injectViewModelFactory, which a component can also call directly.
 */
package com.fensanix.features.contactless.ui.fragment;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TokenisedCardListFragment_MembersInjector implements MembersInjector<TokenisedCardListFragment> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private TokenisedCardListFragment_MembersInjector(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TokenisedCardListFragment instance) {
    // One provider call per injection. This class keeps no cache of the factory it hands out.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TokenisedCardListFragment> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new TokenisedCardListFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(TokenisedCardListFragment instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Direct field assignment with no null check. Injecting again overwrites the existing factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
