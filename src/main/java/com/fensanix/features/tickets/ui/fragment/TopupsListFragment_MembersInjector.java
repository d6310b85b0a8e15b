/*
 * Fills five fields of a TopupsListFragment: the list adapter, the UI and state presenters, the
 * location repository and the view model factory, all from providers held by the injector. create
 * is the only entry point because the constructor is private, and it keeps the providers as given
 * without checking them. injectMembers then asks each provider for one value, in a fixed order,
 * and passes it to the static setter of the same field. Those setters also work alone, for code
 * that sets one field at a time.
 */
package com.fensanix.features.tickets.ui.fragment;

import com.fensanix.features.tickets.ui.adapter.TopupListAdapter;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListUiPresenter;
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TopupsListFragment_MembersInjector implements MembersInjector<TopupsListFragment> {
  private final Provider<TopupListAdapter> adapterProvider;

  private final Provider<TopupsListUiPresenter> uiPresenterProvider;

  private final Provider<TopupsListStatePresenter> statePresenterProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<TopupsViewModel.Factory> viewModelFactoryProvider;

  /**
   * The providers are stored as given, with no null check, so a null one only fails later when
   * injectMembers calls get on it.
   */
  private TopupsListFragment_MembersInjector(
      Provider<TopupListAdapter> adapterProvider,
      Provider<TopupsListUiPresenter> uiPresenterProvider,
      Provider<TopupsListStatePresenter> statePresenterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TopupsViewModel.Factory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The order is adapter, UI presenter, state presenter, location repository, factory. If, for
   * example, the third get throws, the adapter and UI presenter are already set while the other
   * three keep their old values.
   */
  @Override
  public void injectMembers(TopupsListFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TopupsListFragment> create(
      Provider<TopupListAdapter> adapterProvider,
      Provider<TopupsListUiPresenter> uiPresenterProvider,
      Provider<TopupsListStatePresenter> statePresenterProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<TopupsViewModel.Factory> viewModelFactoryProvider) {
    return new TopupsListFragment_MembersInjector(adapterProvider, uiPresenterProvider, statePresenterProvider, locationRepositoryProvider, viewModelFactoryProvider);
  }

  public static void injectAdapter(TopupsListFragment instance, TopupListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectUiPresenter(TopupsListFragment instance,
      TopupsListUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  public static void injectStatePresenter(TopupsListFragment instance,
      TopupsListStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  /**
   * Like the other setters, this writes the field directly, which needs the field to be
   * non-private and non-final in the fragment.
   */
  public static void injectLocationRepository(TopupsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectViewModelFactory(TopupsListFragment instance,
      TopupsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
