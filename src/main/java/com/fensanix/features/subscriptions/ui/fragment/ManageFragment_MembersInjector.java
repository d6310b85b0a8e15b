/*
 * Sets the viewModelFactory field of a ManageFragment during Dagger members injection: create
 * stores a provider of SubscriptionsViewModel.Factory, and injectMembers takes one value from it
 * and assigns it through injectViewModelFactory.
 */
package com.fensanix.features.subscriptions.ui.fragment;

import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ManageFragment_MembersInjector implements MembersInjector<ManageFragment> {
  private final Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider;

  private ManageFragment_MembersInjector(
      Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ManageFragment instance) {
    // The provider is called once for each injected fragment; nothing here caches the value
    // between injections.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ManageFragment> create(
      Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider) {
    return new ManageFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ManageFragment instance,
      SubscriptionsViewModel.Factory viewModelFactory) {
    // The assignment replaces any value already in the field, so injecting the same fragment twice
    // leaves the later Factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
