/*
 * Sets the viewModelFactory field of a TicketDetailsActivity from a held TicketViewModel.Factory
 * provider. injectMembers resolves the provider once per call and leaves the write to
 * injectViewModelFactory, which can also be used on its own.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TicketDetailsActivity_MembersInjector implements MembersInjector<TicketDetailsActivity> {
  private final Provider<TicketViewModel.Factory> viewModelFactoryProvider;

  private TicketDetailsActivity_MembersInjector(
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TicketDetailsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TicketDetailsActivity> create(
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    return new TicketDetailsActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * A direct field write, so it replaces any earlier factory and accepts null without complaint.
   */
  public static void injectViewModelFactory(TicketDetailsActivity instance,
      TicketViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
