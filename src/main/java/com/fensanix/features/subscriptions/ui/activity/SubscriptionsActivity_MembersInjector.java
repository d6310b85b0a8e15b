/*
 * Fills the viewModelFactory field of a SubscriptionsActivity during Dagger members injection.
 * create wraps a provider of SubscriptionsViewModel.Factory, and injectMembers asks it for a value
 * and writes it into the instance through injectViewModelFactory.
 */
package com.fensanix.features.subscriptions.ui.activity;

import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SubscriptionsActivity_MembersInjector implements MembersInjector<SubscriptionsActivity> {
  private final Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider;

  private SubscriptionsActivity_MembersInjector(
      Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SubscriptionsActivity instance) {
    // The field is set only when injectMembers runs, so the activity must be injected before it
    // reads viewModelFactory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<SubscriptionsActivity> create(
      Provider<SubscriptionsViewModel.Factory> viewModelFactoryProvider) {
    return new SubscriptionsActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SubscriptionsActivity instance,
      SubscriptionsViewModel.Factory viewModelFactory) {
    // This is a direct field write, so the field must be reachable from this package and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
