/*
 * Sets the view-model factory field on a departure board activity that has already been
 * constructed. The value comes from a provider that is stored at creation and read each time
 * injectMembers runs. The static injectViewModelFactory assigns the field directly from a value
 * the caller already holds, without using the provider.
 */
package com.fensanix.features.departureboard.ui.activity;

import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DepartureBoardActivity_MembersInjector implements MembersInjector<DepartureBoardActivity> {
  private final Provider<DepartureViewModel.Factory> viewModelFactoryProvider;

  private DepartureBoardActivity_MembersInjector(
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DepartureBoardActivity> create(
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider) {
    return new DepartureBoardActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DepartureBoardActivity instance) {
    // The provider is read at injection time rather than at construction, so the field gets
    // whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DepartureBoardActivity instance,
      DepartureViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
