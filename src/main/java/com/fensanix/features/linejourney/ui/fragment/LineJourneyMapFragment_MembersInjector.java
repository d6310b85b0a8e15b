/*
 * Populates the four injected fields of a LineJourneyMapFragment: the view-model factory, the two
 * map overlays and the mapping preferences. The injector holds one provider per field, all set
 * once through create. injectMembers pulls a value from each provider in the order the fields are
 * declared and passes it to the matching static setter. Each setter assigns the fragment's field
 * directly from another class, so those fields cannot be private.
 */
package com.fensanix.features.linejourney.ui.fragment;

import com.fensanix.features.linejourney.ui.overlay.LineRouteOverlay;
import com.fensanix.features.linejourney.ui.overlay.LineVisitsOverlay;
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel;
import com.fensanix.mapping.api.preference.MappingPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LineJourneyMapFragment_MembersInjector implements MembersInjector<LineJourneyMapFragment> {
  private final Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LineVisitsOverlay> visitsOverlayProvider;

  private final Provider<LineRouteOverlay> journeyOverlayProvider;

  /**
   * Supplies the value stored in the fragment's operatorPrefs field; the provider's type is
   * MappingPreferences.
   */
  private final Provider<MappingPreferences> operatorPrefsProvider;

  private LineJourneyMapFragment_MembersInjector(
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider,
      Provider<LineVisitsOverlay> visitsOverlayProvider,
      Provider<LineRouteOverlay> journeyOverlayProvider,
      Provider<MappingPreferences> operatorPrefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.visitsOverlayProvider = visitsOverlayProvider;
    this.journeyOverlayProvider = journeyOverlayProvider;
    this.operatorPrefsProvider = operatorPrefsProvider;
  }

  @Override
  public void injectMembers(LineJourneyMapFragment instance) {
    // Fields are filled one after another with no checks, so if a provider throws, the fields
    // assigned before it stay set and the later ones stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectVisitsOverlay(instance, visitsOverlayProvider.get());
    injectJourneyOverlay(instance, journeyOverlayProvider.get());
    injectOperatorPrefs(instance, operatorPrefsProvider.get());
  }

  public static MembersInjector<LineJourneyMapFragment> create(
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider,
      Provider<LineVisitsOverlay> visitsOverlayProvider,
      Provider<LineRouteOverlay> journeyOverlayProvider,
      Provider<MappingPreferences> operatorPrefsProvider) {
    return new LineJourneyMapFragment_MembersInjector(viewModelFactoryProvider, visitsOverlayProvider, journeyOverlayProvider, operatorPrefsProvider);
  }

  public static void injectViewModelFactory(LineJourneyMapFragment instance,
      LineJourneyViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectVisitsOverlay(LineJourneyMapFragment instance,
      LineVisitsOverlay visitsOverlay) {
    instance.visitsOverlay = visitsOverlay;
  }

  public static void injectJourneyOverlay(LineJourneyMapFragment instance,
      LineRouteOverlay journeyOverlay) {
    // journeyOverlay receives a LineRouteOverlay, the type built by LineRouteOverlay_Factory.
    instance.journeyOverlay = journeyOverlay;
  }

  public static void injectOperatorPrefs(LineJourneyMapFragment instance,
      MappingPreferences operatorPrefs) {
    instance.operatorPrefs = operatorPrefs;
  }
}
