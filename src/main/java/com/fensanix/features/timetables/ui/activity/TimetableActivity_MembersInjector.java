/*
 * Fills the viewModelFactory field of a TimetableActivity for Dagger. create wraps one provider,
 * and injectMembers pulls a TimetableViewModel.Factory from it and stores it through the static
 * setter.
 */
package com.fensanix.features.timetables.ui.activity;

import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimetableActivity_MembersInjector implements MembersInjector<TimetableActivity> {
  private final Provider<TimetableViewModel.Factory> viewModelFactoryProvider;

  private TimetableActivity_MembersInjector(
      Provider<TimetableViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(TimetableActivity instance) {
    // The provider is read on every injection, so whether activities share one factory depends on
    // how that binding is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<TimetableActivity> create(
      Provider<TimetableViewModel.Factory> viewModelFactoryProvider) {
    return new TimetableActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Static, so the field can also be set directly with a factory that already exists; it is a
   * plain field write with no null check.
   */
  public static void injectViewModelFactory(TimetableActivity instance,
      TimetableViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
