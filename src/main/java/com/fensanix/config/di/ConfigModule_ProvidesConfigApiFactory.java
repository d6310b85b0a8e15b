/*
 * Exposes the String returned by ConfigModule.providesConfigApi as a Dagger binding, and calls the
 * module each time get runs.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvidesConfigApiFactory implements Factory<String> {
  private final ConfigModule module;

  private ConfigModule_ProvidesConfigApiFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesConfigApi(module);
  }

  public static ConfigModule_ProvidesConfigApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesConfigApiFactory(module);
  }

  public static String providesConfigApi(ConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so null
    // never reaches the code that depends on this value.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApi());
  }
}
