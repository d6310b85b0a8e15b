/*
 * Gives a LiveBusesActivity its LiveBusesViewModel.Factory through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers takes one factory from it and passes it to
 * injectViewModelFactory, which writes the activity's field directly.
 */
package com.fensanix.features.livebuses.ui.activity;

import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LiveBusesActivity_MembersInjector implements MembersInjector<LiveBusesActivity> {
  private final Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider;

  private LiveBusesActivity_MembersInjector(
      Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LiveBusesActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<LiveBusesActivity> create(
      Provider<LiveBusesViewModel.Factory> viewModelFactoryProvider) {
    return new LiveBusesActivity_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * This is a plain field write that works without an injector object. A null instance raises
   * NullPointerException, while a null factory is stored as is.
   */
  public static void injectViewModelFactory(LiveBusesActivity instance,
      LiveBusesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
