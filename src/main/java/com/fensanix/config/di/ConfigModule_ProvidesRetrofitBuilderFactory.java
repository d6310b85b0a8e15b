/*
 * Supplies a Retrofit.Builder straight from ConfigModule.providesRetrofitBuilder; no dependencies
 * are resolved, and get asks the module on every call.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ConfigModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ConfigModule module;

  private ConfigModule_ProvidesRetrofitBuilderFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return providesRetrofitBuilder(module);
  }

  public static ConfigModule_ProvidesRetrofitBuilderFactory create(ConfigModule module) {
    return new ConfigModule_ProvidesRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder providesRetrofitBuilder(ConfigModule instance) {
    // A null builder from the module makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitBuilder());
  }
}
