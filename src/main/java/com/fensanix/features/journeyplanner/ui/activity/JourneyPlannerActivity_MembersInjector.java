/*
 * Gives a JourneyPlannerActivity its view-model factory through Dagger members injection. create
 * wraps a provider of JourneyPlannerViewModel.Factory, and injectMembers asks that provider for a
 * value on each call and passes it to the static injectViewModelFactory. The static setter can
 * also be called on its own with a factory the caller already holds.
 */
package com.fensanix.features.journeyplanner.ui.activity;

import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class JourneyPlannerActivity_MembersInjector implements MembersInjector<JourneyPlannerActivity> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private JourneyPlannerActivity_MembersInjector(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JourneyPlannerActivity> create(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider) {
    return new JourneyPlannerActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JourneyPlannerActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(JourneyPlannerActivity instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    // Writes the field straight from this package, so the activity's field cannot be private; the
    // value is stored as given, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
