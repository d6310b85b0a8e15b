/*
 * Gives a ViewPlanFragment its view-model factory through Dagger members injection. create wraps
 * the provider, and injectMembers reads it once per call and passes the value to the static
 * injectViewModelFactory.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ViewPlanFragment_MembersInjector implements MembersInjector<ViewPlanFragment> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private ViewPlanFragment_MembersInjector(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ViewPlanFragment> create(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new ViewPlanFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewPlanFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ViewPlanFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    // Plain assignment from this package that replaces any earlier value; no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
