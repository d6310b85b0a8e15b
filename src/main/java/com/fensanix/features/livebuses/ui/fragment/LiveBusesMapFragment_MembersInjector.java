/*
 * Fills four fields of a LiveBusesMapFragment through Dagger's MembersInjector contract: its
 * view-model factory, MappingPreferences, StopBusesMapOverlay and StopMarkerRenderer. create keeps
 * one provider per field. Each injectMembers call asks every provider for a value and passes it to
 * the matching static inject method, which assigns the fragment field directly. Because these
 * assignments skip any setter, the target fields must be at least package-private and in this
 * package. Any of the static methods can be called on its own to set a single field.
 */
package com.fensanix.features.livebuses.ui.fragment;

import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay;
import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LiveBusesMapFragment_MembersInjector implements MembersInjector<LiveBusesMapFragment> {
  private final Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider;

  private final Provider<MappingPreferences> operatorPrefsProvider;

  private final Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider;

  private final Provider<StopMarkerRenderer> stopMarkerRendererProvider;

  /**
   * The constructor is private, so instances come only from create. The providers are kept here
   * and are not resolved until injectMembers runs.
   */
  private LiveBusesMapFragment_MembersInjector(
      Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider,
      Provider<MappingPreferences> operatorPrefsProvider,
      Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider,
      Provider<StopMarkerRenderer> stopMarkerRendererProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.operatorPrefsProvider = operatorPrefsProvider;
    this.liveBusesMapOverlayProvider = liveBusesMapOverlayProvider;
    this.stopMarkerRendererProvider = stopMarkerRendererProvider;
  }

  @Override
  public void injectMembers(LiveBusesMapFragment instance) {
    // Each provider is resolved just before its own field is written, in this order. If one get()
    // throws, the fields already assigned stay set and the later ones are left untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOperatorPrefs(instance, operatorPrefsProvider.get());
    injectLiveBusesMapOverlay(instance, liveBusesMapOverlayProvider.get());
    injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
  }

  public static MembersInjector<LiveBusesMapFragment> create(
      Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider,
      Provider<MappingPreferences> operatorPrefsProvider,
      Provider<StopBusesMapOverlay> liveBusesMapOverlayProvider,
      Provider<StopMarkerRenderer> stopMarkerRendererProvider) {
    return new LiveBusesMapFragment_MembersInjector(viewModelFactoryProvider, operatorPrefsProvider, liveBusesMapOverlayProvider, stopMarkerRendererProvider);
  }

  public static void injectViewModelFactory(LiveBusesMapFragment instance,
      LiveBusesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The MappingPreferences value goes into the field named operatorPrefs. A null instance raises
   * NullPointerException at the assignment.
   */
  public static void injectOperatorPrefs(LiveBusesMapFragment instance,
      MappingPreferences operatorPrefs) {
    instance.operatorPrefs = operatorPrefs;
  }

  public static void injectLiveBusesMapOverlay(LiveBusesMapFragment instance,
      StopBusesMapOverlay liveBusesMapOverlay) {
    instance.liveBusesMapOverlay = liveBusesMapOverlay;
  }

  public static void injectStopMarkerRenderer(LiveBusesMapFragment instance,
      StopMarkerRenderer stopMarkerRenderer) {
    instance.stopMarkerRenderer = stopMarkerRenderer;
  }
}
