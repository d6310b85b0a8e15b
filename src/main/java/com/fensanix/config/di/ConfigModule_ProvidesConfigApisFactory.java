/*
 * Provides the Map from ConfigApiKey to String built by ConfigModule.providesConfigApis, which
 * receives the ConfigRepository resolved from repoProvider. Each get resolves the repository and
 * asks the module again; this class caches no map.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigApiKey;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ConfigModule_ProvidesConfigApisFactory implements Factory<Map<ConfigApiKey, String>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesConfigApisFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigApiKey, String> get() {
    return providesConfigApis(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigApisFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigApisFactory(module, repoProvider);
  }

  public static Map<ConfigApiKey, String> providesConfigApis(ConfigModule instance,
      ConfigRepository repo) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so code
    // that depends on this binding never receives a null map; an empty map passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApis(repo));
  }
}
