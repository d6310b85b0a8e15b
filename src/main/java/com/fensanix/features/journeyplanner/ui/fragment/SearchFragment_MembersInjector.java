/*
 * Fills six fields of a SearchFragment through Dagger members injection: a location repository,
 * mapping preferences, a search criteria overlay, state and UI presenters, and the view-model
 * factory. create takes one provider per field. injectMembers reads each provider once and passes
 * the value to a matching static setter. Each setter is public and static, so a caller holding a
 * ready value can set that one field without going through the providers.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.view.overlays.SearchCriteriaOverlay;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchStatePresenter;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchUiPresenter;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<MappingPreferences> mappingPreferencesProvider;

  private final Provider<SearchCriteriaOverlay> searchOverlayProvider;

  private final Provider<SearchStatePresenter> statePresenterProvider;

  private final Provider<SearchUiPresenter> uiPresenterProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  /**
   * The six providers are kept in fields and only read when injectMembers runs, not at
   * construction.
   */
  private SearchFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<SearchCriteriaOverlay> searchOverlayProvider,
      Provider<SearchStatePresenter> statePresenterProvider,
      Provider<SearchUiPresenter> uiPresenterProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.mappingPreferencesProvider = mappingPreferencesProvider;
    this.searchOverlayProvider = searchOverlayProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<SearchCriteriaOverlay> searchOverlayProvider,
      Provider<SearchStatePresenter> statePresenterProvider,
      Provider<SearchUiPresenter> uiPresenterProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    // Arguments must keep this order, since all six are Provider types and a swap of two of them
    // would still type-check only where their element types match; each is passed to the
    // constructor in the same position it was received.
    return new SearchFragment_MembersInjector(locationRepositoryProvider, mappingPreferencesProvider, searchOverlayProvider, statePresenterProvider, uiPresenterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The fields are set one after another in this order, each with a value fetched just before
    // its setter runs. If one provider throws, the fields after it stay unset while the earlier
    // ones keep their new values.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectMappingPreferences(instance, mappingPreferencesProvider.get());
    injectSearchOverlay(instance, searchOverlayProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLocationRepository(SearchFragment instance,
      LocationRepository locationRepository) {
    // Each setter below writes one fragment field directly from this package, so those fields
    // cannot be private; no null check is done on any value.
    instance.locationRepository = locationRepository;
  }

  public static void injectMappingPreferences(SearchFragment instance,
      MappingPreferences mappingPreferences) {
    instance.mappingPreferences = mappingPreferences;
  }

  public static void injectSearchOverlay(SearchFragment instance,
      SearchCriteriaOverlay searchOverlay) {
    // The overlay is whatever searchOverlayProvider returned; whether it is shared with other
    // objects depends on that provider.
    instance.searchOverlay = searchOverlay;
  }

  public static void injectStatePresenter(SearchFragment instance,
      SearchStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectUiPresenter(SearchFragment instance, SearchUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  public static void injectViewModelFactory(SearchFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    // Written last by injectMembers, after the two presenters.
    instance.viewModelFactory = viewModelFactory;
  }
}
