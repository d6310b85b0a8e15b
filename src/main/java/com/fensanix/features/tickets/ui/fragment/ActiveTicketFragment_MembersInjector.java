/*
 * Fills the three dependency fields of an ActiveTicketFragment from stored Dagger providers. The
 * constructor is private, so create is the only way to build an injector. injectMembers then takes
 * one value from each provider and hands it to the matching static setter. The static setters can
 * also be called on their own to set a single field.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.view.presenter.ActiveTicketPresenter;
import com.fensanix.features.tickets.ui.view.presenter.ToolbarPresenter;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActiveTicketFragment_MembersInjector implements MembersInjector<ActiveTicketFragment> {
  private final Provider<ActiveTicketPresenter> viewPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<TicketViewModel.Factory> viewModelFactoryProvider;

  private ActiveTicketFragment_MembersInjector(
      Provider<ActiveTicketPresenter> viewPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    this.viewPresenterProvider = viewPresenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each provider's get is called once per call, in field order, and each value goes straight onto
   * the fragment. If a get throws, fields already set stay set and the later ones keep their old
   * values.
   */
  @Override
  public void injectMembers(ActiveTicketFragment instance) {
    injectViewPresenter(instance, viewPresenterProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ActiveTicketFragment> create(
      Provider<ActiveTicketPresenter> viewPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TicketViewModel.Factory> viewModelFactoryProvider) {
    return new ActiveTicketFragment_MembersInjector(viewPresenterProvider, toolbarPresenterProvider, viewModelFactoryProvider);
  }

  /**
   * This writes the field directly, so the fragment's field must stay non-private and non-final
   * for this to compile.
   */
  public static void injectViewPresenter(ActiveTicketFragment instance,
      ActiveTicketPresenter viewPresenter) {
    instance.viewPresenter = viewPresenter;
  }

  public static void injectToolbarPresenter(ActiveTicketFragment instance,
      ToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectViewModelFactory(ActiveTicketFragment instance,
      TicketViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
