/*
 * Fills five fields of a UserTicketListFragment: the list adapter, the UI, state and heartbeat
 * presenters, and the view model factory, all from providers held by the injector. The constructor
 * is private, so create is the only way to build one, and it stores the five providers as given.
 * Each injectMembers call asks every provider once for a value and passes it to the matching
 * static setter. The setters can also be used alone to set a single field.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter;
import com.fensanix.features.tickets.ui.view.presenter.HeartbeatStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListUiPresenter;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UserTicketListFragment_MembersInjector implements MembersInjector<UserTicketListFragment> {
  private final Provider<UserTicketListAdapter> adapterProvider;

  private final Provider<UserTicketListUiPresenter> uiPresenterProvider;

  private final Provider<UserTicketListStatePresenter> statePresenterProvider;

  private final Provider<HeartbeatStatePresenter> heartbeatPresenterProvider;

  private final Provider<TicketingViewModel.Factory> viewModelFactoryProvider;

  /**
   * The providers are stored without checks, so a null provider surfaces as a NullPointerException
   * the first time injectMembers reaches it.
   */
  private UserTicketListFragment_MembersInjector(
      Provider<UserTicketListAdapter> adapterProvider,
      Provider<UserTicketListUiPresenter> uiPresenterProvider,
      Provider<UserTicketListStatePresenter> statePresenterProvider,
      Provider<HeartbeatStatePresenter> heartbeatPresenterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.heartbeatPresenterProvider = heartbeatPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Fields are set in declaration order. A get that throws partway, say for the heartbeat
   * presenter, leaves the adapter and both list presenters set and the factory untouched. A second
   * call on the same fragment calls get again and overwrites every field.
   */
  @Override
  public void injectMembers(UserTicketListFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
    injectHeartbeatPresenter(instance, heartbeatPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<UserTicketListFragment> create(
      Provider<UserTicketListAdapter> adapterProvider,
      Provider<UserTicketListUiPresenter> uiPresenterProvider,
      Provider<UserTicketListStatePresenter> statePresenterProvider,
      Provider<HeartbeatStatePresenter> heartbeatPresenterProvider,
      Provider<TicketingViewModel.Factory> viewModelFactoryProvider) {
    return new UserTicketListFragment_MembersInjector(adapterProvider, uiPresenterProvider, statePresenterProvider, heartbeatPresenterProvider, viewModelFactoryProvider);
  }

  public static void injectAdapter(UserTicketListFragment instance, UserTicketListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectUiPresenter(UserTicketListFragment instance,
      UserTicketListUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  public static void injectStatePresenter(UserTicketListFragment instance,
      UserTicketListStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  /**
   * This writes the field directly, so the fragment must keep it non-private and non-final, and a
   * null fragment throws a NullPointerException here.
   */
  public static void injectHeartbeatPresenter(UserTicketListFragment instance,
      HeartbeatStatePresenter heartbeatPresenter) {
    instance.heartbeatPresenter = heartbeatPresenter;
  }

  public static void injectViewModelFactory(UserTicketListFragment instance,
      TicketingViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
