/*
 * Produces DisruptionsRepository instances for Dagger from two providers, one for the disruptions
 * API service and one for ConfigRepository. create stores both; get resolves them and passes them
 * to newInstance, which calls the constructor.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.network.disruptions.DisruptionsApiService;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DisruptionsRepository_Factory implements Factory<DisruptionsRepository> {
  private final Provider<DisruptionsApiService> apiProvider;

  private final Provider<ConfigRepository> configProvider;

  private DisruptionsRepository_Factory(Provider<DisruptionsApiService> apiProvider,
      Provider<ConfigRepository> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DisruptionsRepository get() {
    // Java evaluates arguments left to right, so the API service is resolved before
    // ConfigRepository on every call, and each call builds a new repository.
    return newInstance(apiProvider.get(), configProvider.get());
  }

  public static DisruptionsRepository_Factory create(Provider<DisruptionsApiService> apiProvider,
      Provider<ConfigRepository> configProvider) {
    return new DisruptionsRepository_Factory(apiProvider, configProvider);
  }

  public static DisruptionsRepository newInstance(DisruptionsApiService api,
      ConfigRepository configProvider) {
    return new DisruptionsRepository(api, configProvider);
  }
}
