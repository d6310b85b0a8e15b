/*
 * Provides a Map of String keys to Boolean values by passing a ConfigRepository, resolved on each
 * get, to ConfigModule.providesConfigExperiments.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ConfigModule_ProvidesConfigExperimentsFactory implements Factory<Map<String, Boolean>> {
  private final ConfigModule module;

  /**
   * Held as a provider, so the repository is resolved only when get runs and not when the factory
   * is created.
   */
  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesConfigExperimentsFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<String, Boolean> get() {
    return providesConfigExperiments(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigExperimentsFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigExperimentsFactory(module, repoProvider);
  }

  public static Map<String, Boolean> providesConfigExperiments(ConfigModule instance,
      ConfigRepository repo) {
    // A null map from the module fails at once with NullPointerException; the map's contents,
    // including any null values, are not checked.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigExperiments(repo));
  }
}
