/*
 * Gives a FaresDialogFragment its view-model factory through Dagger members injection. create
 * wraps a provider of JourneyPlannerViewModel.Factory, and injectMembers reads that provider once
 * per call and hands the value to the static injectViewModelFactory.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FaresDialogFragment_MembersInjector implements MembersInjector<FaresDialogFragment> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private FaresDialogFragment_MembersInjector(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FaresDialogFragment> create(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new FaresDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FaresDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FaresDialogFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    // Assigns the field directly from this package, so it must not be private on the fragment; the
    // value is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
