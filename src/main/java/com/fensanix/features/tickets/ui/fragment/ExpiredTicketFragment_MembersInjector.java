/*
 * Sets the single view model factory field of an ExpiredTicketFragment from a stored provider.
 * create wraps the provider, and each injectMembers call takes one value from it and assigns it
 * through the static setter, which callers may also use directly.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExpiredTicketFragment_MembersInjector implements MembersInjector<ExpiredTicketFragment> {
  private final Provider<TicketViewModel.Factory> viewModelFactoryProvider;

  private ExpiredTicketFragment_MembersInjector(
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A null fragment fails with a NullPointerException inside the setter, after the provider has
   * already been asked for a value.
   */
  @Override
  public void injectMembers(ExpiredTicketFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ExpiredTicketFragment> create(
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    return new ExpiredTicketFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ExpiredTicketFragment instance,
      TicketViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
