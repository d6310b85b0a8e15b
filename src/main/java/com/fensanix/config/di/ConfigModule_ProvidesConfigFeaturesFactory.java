/*
 * Supplies the Map from ConfigFeatureKey to Boolean returned by
 * ConfigModule.providesConfigFeatures for the repository resolved on each get. The map is whatever
 * the module returns; this class only fetches the repository and requires a non-null result.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ConfigModule_ProvidesConfigFeaturesFactory implements Factory<Map<ConfigFeatureKey, Boolean>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesConfigFeaturesFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigFeatureKey, Boolean> get() {
    return providesConfigFeatures(module, repoProvider.get());
  }

  /**
   * create only stores the module and the provider; nothing is resolved until get.
   */
  public static ConfigModule_ProvidesConfigFeaturesFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigFeaturesFactory(module, repoProvider);
  }

  public static Map<ConfigFeatureKey, Boolean> providesConfigFeatures(ConfigModule instance,
      ConfigRepository repo) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigFeatures(repo));
  }
}
