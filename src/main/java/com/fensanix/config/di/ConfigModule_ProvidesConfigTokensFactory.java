/*
 * Provides the Map from ConfigTokenKey to String that ConfigModule.providesConfigTokens builds
 * from the ConfigRepository. get resolves the repository through repoProvider and forwards the
 * module and the repository to the static helper.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigTokenKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ConfigModule_ProvidesConfigTokensFactory implements Factory<Map<ConfigTokenKey, String>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesConfigTokensFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigTokenKey, String> get() {
    return providesConfigTokens(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigTokensFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigTokensFactory(module, repoProvider);
  }

  /**
   * Static, so the module method can be called with values already at hand; a null return throws
   * NullPointerException, while an empty map is allowed.
   */
  public static Map<ConfigTokenKey, String> providesConfigTokens(ConfigModule instance,
      ConfigRepository repo) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigTokens(repo));
  }
}
