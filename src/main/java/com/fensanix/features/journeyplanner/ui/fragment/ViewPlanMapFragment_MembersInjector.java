/*
 * Fills four fields of a ViewPlanMapFragment through Dagger members injection: a
 * JourneyPlanMapOverlay, mapping preferences, the view-model factory and a ViewPlanMapCardAdapter.
 * create stores one provider per field, and injectMembers reads each provider once and passes the
 * value to its static setter. The setters can also be called alone with values the caller already
 * holds.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanMapCardAdapter;
import com.fensanix.features.journeyplanner.ui.view.overlays.JourneyPlanMapOverlay;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.mapping.api.preference.MappingPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ViewPlanMapFragment_MembersInjector implements MembersInjector<ViewPlanMapFragment> {
  private final Provider<JourneyPlanMapOverlay> overlayProvider;

  private final Provider<MappingPreferences> mappingPreferencesProvider;

  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ViewPlanMapCardAdapter> adapterProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  private ViewPlanMapFragment_MembersInjector(
      Provider<JourneyPlanMapOverlay> overlayProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<ViewPlanMapCardAdapter> adapterProvider) {
    this.overlayProvider = overlayProvider;
    this.mappingPreferencesProvider = mappingPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ViewPlanMapFragment> create(
      Provider<JourneyPlanMapOverlay> overlayProvider,
      Provider<MappingPreferences> mappingPreferencesProvider,
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<ViewPlanMapCardAdapter> adapterProvider) {
    return new ViewPlanMapFragment_MembersInjector(overlayProvider, mappingPreferencesProvider, viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ViewPlanMapFragment instance) {
    // Writes happen in the order overlay, preferences, factory, adapter. If a provider throws,
    // only the fields before it have been set.
    injectOverlay(instance, overlayProvider.get());
    injectMappingPreferences(instance, mappingPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectOverlay(ViewPlanMapFragment instance, JourneyPlanMapOverlay overlay) {
    // Direct assignment from this package, so the fragment field cannot be private; no null check.
    instance.overlay = overlay;
  }

  public static void injectMappingPreferences(ViewPlanMapFragment instance,
      MappingPreferences mappingPreferences) {
    instance.mappingPreferences = mappingPreferences;
  }

  public static void injectViewModelFactory(ViewPlanMapFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(ViewPlanMapFragment instance, ViewPlanMapCardAdapter adapter) {
    // The adapter may come from ViewPlanMapCardAdapter_Factory, in which case it is a new instance
    // per injection.
    instance.adapter = adapter;
  }
}
