/*
 * Hands out the CoroutineScope made by ConfigModule.providesConfigScope; get takes no inputs and
 * calls the module on each request.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigModule_ProvidesConfigScopeFactory implements Factory<CoroutineScope> {
  private final ConfigModule module;

  private ConfigModule_ProvidesConfigScopeFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return providesConfigScope(module);
  }

  public static ConfigModule_ProvidesConfigScopeFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesConfigScopeFactory(module);
  }

  public static CoroutineScope providesConfigScope(ConfigModule instance) {
    // checkNotNullFromProvides makes a null scope fail with NullPointerException rather than be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigScope());
  }
}
