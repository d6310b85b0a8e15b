/*
 * Builds the ConfigRepository binding from three dependencies, the config API service, the config
 * loader and a coroutine scope, each reached through its own provider. On get they are resolved in
 * argument order (service, then loader, then scope) and passed with the stored module to
 * providesConfigRepository. Every get asks the module again, so any single-instance behaviour has
 * to come from how this factory is used rather than from this class.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final ConfigModule module;

  private final Provider<ConfigApiService> apiProvider;

  private final Provider<ConfigLoader> loaderProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private ConfigModule_ProvidesConfigRepositoryFactory(ConfigModule module,
      Provider<ConfigApiService> apiProvider, Provider<ConfigLoader> loaderProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.loaderProvider = loaderProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConfigRepository get() {
    return providesConfigRepository(module, apiProvider.get(), loaderProvider.get(), scopeProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(ConfigModule module,
      Provider<ConfigApiService> apiProvider, Provider<ConfigLoader> loaderProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, apiProvider, loaderProvider, scopeProvider);
  }

  public static ConfigRepository providesConfigRepository(ConfigModule instance, ConfigApiService api,
      ConfigLoader loader, CoroutineScope scope) {
    // A null repository from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(api, loader, scope));
  }
}
