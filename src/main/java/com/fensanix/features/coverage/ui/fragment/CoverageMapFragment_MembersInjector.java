/*
 * Fills four fields of a CoverageMapFragment: the coverage view model factory, a location
 * repository, a map overlay and mapping preferences. create captures one provider per dependency.
 * injectMembers resolves them in a fixed order and passes each value to a static setter that
 * assigns the matching field directly. The setters can also be called on their own with ready
 * values. Because the fields are written without accessors, they must be non-private and reachable
 * from this package.
 */
package com.fensanix.features.coverage.ui.fragment;

import com.fensanix.features.coverage.ui.overlay.CoverageMapOverlay;
import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CoverageMapFragment_MembersInjector implements MembersInjector<CoverageMapFragment> {
  private final Provider<CoverageViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Each injection asks this provider for an overlay; whether every fragment gets its own
   * CoverageMapOverlay depends on the provider's binding.
   */
  private final Provider<CoverageMapOverlay> coverageMapOverlayProvider;

  private final Provider<MappingPreferences> mappingPreferencesProvider;

  private CoverageMapFragment_MembersInjector(
      Provider<CoverageViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoverageMapOverlay> coverageMapOverlayProvider,
      Provider<MappingPreferences> mappingPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.coverageMapOverlayProvider = coverageMapOverlayProvider;
    this.mappingPreferencesProvider = mappingPreferencesProvider;
  }

  @Override
  public void injectMembers(CoverageMapFragment instance) {
    // The order is view model factory, location repository, overlay, then preferences. A provider
    // that throws stops injection and leaves the later fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCoverageMapOverlay(instance, coverageMapOverlayProvider.get());
    injectMappingPreferences(instance, mappingPreferencesProvider.get());
  }

  public static MembersInjector<CoverageMapFragment> create(
      Provider<CoverageViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoverageMapOverlay> coverageMapOverlayProvider,
      Provider<MappingPreferences> mappingPreferencesProvider) {
    return new CoverageMapFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider, coverageMapOverlayProvider, mappingPreferencesProvider);
  }

  public static void injectViewModelFactory(CoverageMapFragment instance,
      CoverageViewModel.Factory viewModelFactory) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(CoverageMapFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCoverageMapOverlay(CoverageMapFragment instance,
      CoverageMapOverlay coverageMapOverlay) {
    instance.coverageMapOverlay = coverageMapOverlay;
  }

  public static void injectMappingPreferences(CoverageMapFragment instance,
      MappingPreferences mappingPreferences) {
    instance.mappingPreferences = mappingPreferences;
  }
}
