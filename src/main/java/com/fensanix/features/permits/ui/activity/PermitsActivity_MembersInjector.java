/*
 * Sets the view-model factory field of the permits activity from a provider. create stores the
 * provider, and injectMembers gets a factory from it and hands that to the static setter, which
 * assigns the field directly.
 */
package com.fensanix.features.permits.ui.activity;

import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PermitsActivity_MembersInjector implements MembersInjector<PermitsActivity> {
  private final Provider<PermitsViewModel.Factory> viewModelFactoryProvider;

  private PermitsActivity_MembersInjector(
      Provider<PermitsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(PermitsActivity instance) {
    // The provider is asked on every call, so the activity gets whatever factory it returns at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<PermitsActivity> create(
      Provider<PermitsViewModel.Factory> viewModelFactoryProvider) {
    return new PermitsActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(PermitsActivity instance,
      PermitsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
