/*
 * Gives a ServicesActivity its ServicesActivityViewModel.Factory. The injector holds one provider,
 * and injectMembers fetches a factory from it and assigns it to the activity's viewModelFactory
 * field.
 */
package com.fensanix.features.services.ui.activity;

import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ServicesActivity_MembersInjector implements MembersInjector<ServicesActivity> {
  private final Provider<ServicesActivityViewModel.Factory> viewModelFactoryProvider;

  private ServicesActivity_MembersInjector(
      Provider<ServicesActivityViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ServicesActivity> create(
      Provider<ServicesActivityViewModel.Factory> viewModelFactoryProvider) {
    return new ServicesActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServicesActivity instance) {
    // The field is set only once this runs. Any read of viewModelFactory before injection sees
    // whatever value the field held before.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ServicesActivity instance,
      ServicesActivityViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
