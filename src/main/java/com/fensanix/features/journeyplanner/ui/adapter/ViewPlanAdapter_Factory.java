/*
 * Builds ViewPlanAdapter objects for Dagger from two providers: one for a map from
 * ConfigFeatureKey to Boolean and one for a ConfigRepository. get reads both providers and passes
 * the values to newInstance, which calls the adapter's two-argument constructor.
 */
package com.fensanix.features.journeyplanner.ui.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ViewPlanAdapter_Factory implements Factory<ViewPlanAdapter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private ViewPlanAdapter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.featuresProvider = featuresProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ViewPlanAdapter get() {
    // Java evaluates arguments left to right, so the map provider is queried before the repository
    // provider on every call. Neither value is kept here, and each get yields a new adapter.
    return newInstance(featuresProvider.get(), configRepositoryProvider.get());
  }

  public static ViewPlanAdapter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ViewPlanAdapter_Factory(featuresProvider, configRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both values build the adapter without any provider.
   */
  public static ViewPlanAdapter newInstance(Map<ConfigFeatureKey, Boolean> features,
      ConfigRepository configRepository) {
    return new ViewPlanAdapter(features, configRepository);
  }
}
