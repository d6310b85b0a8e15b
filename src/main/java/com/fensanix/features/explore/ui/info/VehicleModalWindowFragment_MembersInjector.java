/*
 * Gives a VehicleModalWindowFragment its VehiclesApiService by reading the single provider in
 * injectMembers and assigning the result to the fragment's service field.
 */
package com.fensanix.features.explore.ui.info;

import com.fensanix.api.HalApi;
import com.fensanix.api.features.network.vehicles.VehiclesApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VehicleModalWindowFragment_MembersInjector implements MembersInjector<VehicleModalWindowFragment> {
  private final Provider<VehiclesApiService> serviceProvider;

  private VehicleModalWindowFragment_MembersInjector(
      Provider<VehiclesApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(VehicleModalWindowFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static MembersInjector<VehicleModalWindowFragment> create(
      Provider<VehiclesApiService> serviceProvider) {
    return new VehicleModalWindowFragment_MembersInjector(serviceProvider);
  }

  @HalApi
  public static void injectService(VehicleModalWindowFragment instance, VehiclesApiService service) {
    instance.service = service;
  }
}
