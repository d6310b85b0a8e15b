/*
 * Builds the rewards view-model factory around one dependency, the rewards API service. create
 * stores its provider, and each get asks the provider for a service and passes it to newInstance,
 * which calls the factory constructor, so every get returns a new factory.
 */
package com.fensanix.features.rewards.ui.viewmodel;

import com.fensanix.api.features.content.RewardsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RewardsViewModel_Factory_Factory implements Factory<RewardsViewModel.Factory> {
  private final Provider<RewardsApiService> apiProvider;

  private RewardsViewModel_Factory_Factory(Provider<RewardsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RewardsViewModel.Factory get() {
    return newInstance(apiProvider.get());
  }

  public static RewardsViewModel_Factory_Factory create(Provider<RewardsApiService> apiProvider) {
    return new RewardsViewModel_Factory_Factory(apiProvider);
  }

  public static RewardsViewModel.Factory newInstance(RewardsApiService api) {
    return new RewardsViewModel.Factory(api);
  }
}
