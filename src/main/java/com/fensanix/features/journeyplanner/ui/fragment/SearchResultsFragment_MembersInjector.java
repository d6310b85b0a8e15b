/*
 * Fills four fields of a SearchResultsFragment through Dagger members injection: a
 * SearchResultsAdapter, a FavouritesRepository, the view-model factory and a results UI presenter.
 * create wraps one provider per field, and injectMembers reads each provider once and passes the
 * value to its static setter.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchResultsUiPresenter;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<SearchResultsAdapter> adapterProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private final Provider<SearchResultsUiPresenter> uiPresenterProvider;

  /**
   * Providers are only stored here; none is read until injectMembers is called.
   */
  private SearchResultsFragment_MembersInjector(
      Provider<SearchResultsAdapter> adapterProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<SearchResultsUiPresenter> uiPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.uiPresenterProvider = uiPresenterProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<SearchResultsAdapter> adapterProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<SearchResultsUiPresenter> uiPresenterProvider) {
    return new SearchResultsFragment_MembersInjector(adapterProvider, favouritesRepositoryProvider, viewModelFactoryProvider, uiPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Order of writes is adapter, favourites repository, view-model factory, then presenter. A
    // provider that throws leaves the fields after it unset. The adapter comes from its provider,
    // which may build a new one through SearchResultsAdapter_Factory on each call.
    injectAdapter(instance, adapterProvider.get());
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
  }

  public static void injectAdapter(SearchResultsFragment instance, SearchResultsAdapter adapter) {
    // Direct field write from this package, so the fragment field must be package-visible or
    // wider; no null check.
    instance.adapter = adapter;
  }

  public static void injectFavouritesRepository(SearchResultsFragment instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    // Same pattern as the other setters: a plain assignment that replaces any value already in the
    // field.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUiPresenter(SearchResultsFragment instance,
      SearchResultsUiPresenter uiPresenter) {
    // Set last, after the factory and repository are in place.
    instance.uiPresenter = uiPresenter;
  }
}
