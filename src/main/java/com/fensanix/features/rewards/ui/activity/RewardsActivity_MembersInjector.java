/*
 * Fills three fields of a rewards activity from providers that create captures: its view-model
 * factory, a location repository and a what's-on adapter. injectMembers asks each provider once
 * and passes each value to its own static setter, which assigns the field directly. Each setter
 * can also be used alone when only one field needs setting.
 */
package com.fensanix.features.rewards.ui.activity;

import com.fensanix.features.common.adapter.WhatsOnAdapter;
import com.fensanix.features.rewards.ui.viewmodel.RewardsViewModel;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RewardsActivity_MembersInjector implements MembersInjector<RewardsActivity> {
  private final Provider<RewardsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WhatsOnAdapter> adapterProvider;

  private RewardsActivity_MembersInjector(
      Provider<RewardsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(RewardsActivity instance) {
    // The order is factory, then location repository, then adapter. Each value is fetched just
    // before its field is set, so a provider that fails partway leaves the earlier fields already
    // assigned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<RewardsActivity> create(
      Provider<RewardsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    return new RewardsActivity_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider, adapterProvider);
  }

  public static void injectViewModelFactory(RewardsActivity instance,
      RewardsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(RewardsActivity instance,
      LocationRepository locationRepository) {
    // The rewards view-model factory takes only the API service, so the location repository
    // reaches the activity through this separate field.
    instance.locationRepository = locationRepository;
  }

  /**
   * Replaces any adapter already held by the activity.
   */
  public static void injectAdapter(RewardsActivity instance, WhatsOnAdapter adapter) {
    instance.adapter = adapter;
  }
}
