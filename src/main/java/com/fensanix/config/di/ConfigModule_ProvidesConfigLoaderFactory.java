/*
 * Exposes ConfigModule.providesConfigLoader as a ConfigLoader binding; it takes no dependencies,
 * so get only forwards to the module and checks the result.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidesConfigLoaderFactory implements Factory<ConfigLoader> {
  private final ConfigModule module;

  private ConfigModule_ProvidesConfigLoaderFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigLoader get() {
    return providesConfigLoader(module);
  }

  public static ConfigModule_ProvidesConfigLoaderFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesConfigLoaderFactory(module);
  }

  public static ConfigLoader providesConfigLoader(ConfigModule instance) {
    // A null loader from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigLoader());
  }
}
