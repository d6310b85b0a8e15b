/*
 * Exposes the boolean from ConfigModule.providesPreview, computed from the ConfigRepository
 * resolved on each get, as a Boolean binding.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigModule_ProvidesPreviewFactory implements Factory<Boolean> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesPreviewFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean here.
    return providesPreview(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesPreviewFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesPreviewFactory(module, repoProvider);
  }

  /**
   * Unlike the other module-backed methods, this one applies no null check, since a primitive
   * boolean cannot be null.
   */
  public static boolean providesPreview(ConfigModule instance, ConfigRepository repo) {
    return instance.providesPreview(repo);
  }
}
