/*
 * Fills the presenter and view model factory fields of a TicketActivationFragment. The private
 * constructor leaves create as the only way to obtain an injector, which keeps both providers for
 * later calls to injectMembers. Each call asks every provider for one value and passes it to the
 * matching static setter, which can also set a single field on its own.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.view.presenter.TicketDetailsPresenter;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TicketActivationFragment_MembersInjector implements MembersInjector<TicketActivationFragment> {
  private final Provider<TicketDetailsPresenter> viewPresenterProvider;

  private final Provider<TicketViewModel.Factory> viewModelFactoryProvider;

  private TicketActivationFragment_MembersInjector(
      Provider<TicketDetailsPresenter> viewPresenterProvider,
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    this.viewPresenterProvider = viewPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The presenter is set before the factory, so if the presenter provider throws, the factory
   * field is not touched.
   */
  @Override
  public void injectMembers(TicketActivationFragment instance) {
    injectViewPresenter(instance, viewPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TicketActivationFragment> create(
      Provider<TicketDetailsPresenter> viewPresenterProvider,
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    return new TicketActivationFragment_MembersInjector(viewPresenterProvider, viewModelFactoryProvider);
  }

  public static void injectViewPresenter(TicketActivationFragment instance,
      TicketDetailsPresenter viewPresenter) {
    instance.viewPresenter = viewPresenter;
  }

  public static void injectViewModelFactory(TicketActivationFragment instance,
      TicketViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
