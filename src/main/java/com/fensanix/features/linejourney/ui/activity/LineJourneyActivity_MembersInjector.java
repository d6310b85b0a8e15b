/*
 * Fills in the viewModelFactory field of an existing LineJourneyActivity instead of constructing
 * the activity. injectMembers takes a LineJourneyViewModel.Factory from its provider and assigns
 * it directly. The activity must therefore already exist, and the field must be reachable from
 * this package.
 */
package com.fensanix.features.linejourney.ui.activity;

import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LineJourneyActivity_MembersInjector implements MembersInjector<LineJourneyActivity> {
  private final Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider;

  private LineJourneyActivity_MembersInjector(
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineJourneyActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<LineJourneyActivity> create(
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider) {
    return new LineJourneyActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(LineJourneyActivity instance,
      LineJourneyViewModel.Factory viewModelFactory) {
    // Plain field assignment, so calling this again replaces any factory set earlier.
    instance.viewModelFactory = viewModelFactory;
  }
}
