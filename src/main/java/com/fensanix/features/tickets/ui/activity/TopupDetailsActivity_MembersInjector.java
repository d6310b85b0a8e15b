/*
 * Gives a TopupDetailsActivity its TopupViewModel.Factory: injectMembers asks the held provider
 * for a value on every call and passes it to injectViewModelFactory, which writes the field
 * directly.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TopupDetailsActivity_MembersInjector implements MembersInjector<TopupDetailsActivity> {
  private final Provider<TopupViewModel.Factory> viewModelFactoryProvider;

  private TopupDetailsActivity_MembersInjector(
      Provider<TopupViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TopupDetailsActivity instance) {
    // Running injection twice replaces the factory with a freshly resolved one instead of keeping
    // the first.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TopupDetailsActivity> create(
      Provider<TopupViewModel.Factory> viewModelFactoryProvider) {
    return new TopupDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(TopupDetailsActivity instance,
      TopupViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
