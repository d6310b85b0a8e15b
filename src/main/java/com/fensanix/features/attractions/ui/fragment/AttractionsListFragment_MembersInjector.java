/*
 * Fills five fields of an AttractionsListFragment from Dagger providers. create wraps the
 * providers in an injector, and injectMembers asks each provider for a value and passes it to a
 * static setter that writes the matching field directly. The static setters can also be called on
 * their own to set a single field. Each injectMembers call asks every provider again, so whether
 * the fragment receives a new or a shared object depends on how that provider was bound. The
 * fields are written by plain assignment, so the fragment must expose them to this package.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.ui.view.presenter.AttractionsCategoriesFilterPresenter;
import com.fensanix.features.attractions.ui.view.presenter.AttractionsListUiPresenter;
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.features.common.adapter.WhatsOnAdapter;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttractionsListFragment_MembersInjector implements MembersInjector<AttractionsListFragment> {
  /**
   * One provider per injected field. They are kept for the injector's lifetime and read only
   * inside injectMembers.
   */
  private final Provider<EventsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AttractionsListUiPresenter> uiPresenterProvider;

  private final Provider<AttractionsCategoriesFilterPresenter> categoriesPresenterProvider;

  private final Provider<WhatsOnAdapter> adapterProvider;

  /**
   * Private, so instances are made only through create.
   */
  private AttractionsListFragment_MembersInjector(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AttractionsListUiPresenter> uiPresenterProvider,
      Provider<AttractionsCategoriesFilterPresenter> categoriesPresenterProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.categoriesPresenterProvider = categoriesPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(AttractionsListFragment instance) {
    // Fields are filled in a fixed order: factory, repository, UI presenter, categories presenter,
    // then adapter. If any provider's get throws, the fields after it keep their old values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectCategoriesPresenter(instance, categoriesPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Each call builds a new injector over the given providers. Nothing here checks them for null,
   * so a null provider fails only when injectMembers calls get on it.
   */
  public static MembersInjector<AttractionsListFragment> create(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AttractionsListUiPresenter> uiPresenterProvider,
      Provider<AttractionsCategoriesFilterPresenter> categoriesPresenterProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    return new AttractionsListFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider, uiPresenterProvider, categoriesPresenterProvider, adapterProvider);
  }

  /**
   * Plain assignment with no null check, so a null argument is stored as is and overwrites any
   * earlier value.
   */
  public static void injectViewModelFactory(AttractionsListFragment instance,
      EventsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(AttractionsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectUiPresenter(AttractionsListFragment instance,
      AttractionsListUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  public static void injectCategoriesPresenter(AttractionsListFragment instance,
      AttractionsCategoriesFilterPresenter categoriesPresenter) {
    instance.categoriesPresenter = categoriesPresenter;
  }

  public static void injectAdapter(AttractionsListFragment instance, WhatsOnAdapter adapter) {
    instance.adapter = adapter;
  }
}
