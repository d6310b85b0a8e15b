/*
 * Injects a ShapeApiService into the api field of a VerificationLocationsActivity for Dagger.
 * create keeps the provider, and injectMembers reads it once per call.
 */
package com.fensanix.features.verification.ui.activity;

import com.fensanix.api.HalApi;
import com.fensanix.api.features.geojson.ShapeApiService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerificationLocationsActivity_MembersInjector implements MembersInjector<VerificationLocationsActivity> {
  private final Provider<ShapeApiService> apiProvider;

  private VerificationLocationsActivity_MembersInjector(
      Provider<ShapeApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(VerificationLocationsActivity instance) {
    injectApi(instance, apiProvider.get());
  }

  public static MembersInjector<VerificationLocationsActivity> create(
      Provider<ShapeApiService> apiProvider) {
    return new VerificationLocationsActivity_MembersInjector(apiProvider);
  }

  /**
   * Carries the HalApi annotation; the field receives whatever ShapeApiService the provider
   * returns, without any check.
   */
  @HalApi
  public static void injectApi(VerificationLocationsActivity instance, ShapeApiService api) {
    instance.api = api;
  }
}
