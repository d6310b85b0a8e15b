/*
 * Supplies ServicesActivityViewModel.Factory objects to Dagger from two providers, one for the
 * disruptions repository and one for the feature-flag map. create stores the providers, and get
 * reads both and passes them to newInstance, which calls the Factory constructor with them.
 */
package com.fensanix.features.services.ui.viewmodel;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.DisruptionsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ServicesActivityViewModel_Factory_Factory implements Factory<ServicesActivityViewModel.Factory> {
  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private ServicesActivityViewModel_Factory_Factory(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ServicesActivityViewModel.Factory get() {
    // Here the repository comes first and the flag map second, matching the parameter order of the
    // Factory constructor that newInstance calls.
    return newInstance(disruptionsRepositoryProvider.get(), featuresProvider.get());
  }

  public static ServicesActivityViewModel_Factory_Factory create(
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new ServicesActivityViewModel_Factory_Factory(disruptionsRepositoryProvider, featuresProvider);
  }

  /**
   * Being static, this can build the Factory from values already in hand, without any providers.
   */
  public static ServicesActivityViewModel.Factory newInstance(
      DisruptionsRepository disruptionsRepository, Map<ConfigFeatureKey, Boolean> features) {
    return new ServicesActivityViewModel.Factory(disruptionsRepository, features);
  }
}
