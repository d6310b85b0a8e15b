/*
 * Injects a TicketingActivity with a state presenter, an action presenter and a
 * TicketingViewModel.Factory. The injector keeps one provider for each of these, and injectMembers
 * resolves them one after another and hands each value to its static setter, which assigns the
 * matching activity field. The setters are public, so a single field can be set without building
 * the injector.
 */
package com.fensanix.features.tickets.ui.activity;

import com.fensanix.features.tickets.ui.view.presenter.TicketingActionPresenter;
import com.fensanix.features.tickets.ui.view.presenter.TicketingStatePresenter;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TicketingActivity_MembersInjector implements MembersInjector<TicketingActivity> {
  private final Provider<TicketingStatePresenter> statePresenterProvider;

  private final Provider<TicketingActionPresenter> ticketingActionPresenterProvider;

  private final Provider<TicketingViewModel.Factory> viewModelFactoryProvider;

  /**
   * Takes the three providers in the same order that create receives them, and the constructor is
   * private, so create is the way in.
   */
  private TicketingActivity_MembersInjector(Provider<TicketingStatePresenter> statePresenterProvider,
      Provider<TicketingActionPresenter> ticketingActionPresenterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    this.statePresenterProvider = statePresenterProvider;
    this.ticketingActionPresenterProvider = ticketingActionPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TicketingActivity instance) {
    // The presenters are resolved before the view model factory, so a failure in an earlier
    // provider leaves the later fields unassigned.
    injectStatePresenter(instance, statePresenterProvider.get());
    injectTicketingActionPresenter(instance, ticketingActionPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TicketingActivity> create(
      Provider<TicketingStatePresenter> statePresenterProvider,
      Provider<TicketingActionPresenter> ticketingActionPresenterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    return new TicketingActivity_MembersInjector(statePresenterProvider, ticketingActionPresenterProvider, viewModelFactoryProvider);
  }

  /**
   * Overwrites the field with whatever is passed, null included.
   */
  public static void injectStatePresenter(TicketingActivity instance,
      TicketingStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectTicketingActionPresenter(TicketingActivity instance,
      TicketingActionPresenter ticketingActionPresenter) {
    instance.ticketingActionPresenter = ticketingActionPresenter;
  }

  public static void injectViewModelFactory(TicketingActivity instance,
      TicketingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
