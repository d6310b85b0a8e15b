/*
 * Supplies the ConfigApiService binding: get resolves a Retrofit from its provider and passes it,
 * with the stored ConfigModule, to the module's providesConfigApiService. The module is held
 * directly, while the Retrofit is fetched through its provider on each call, so it is only
 * obtained when the service is requested.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ConfigModule_ProvidesConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final ConfigModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ConfigModule_ProvidesConfigApiServiceFactory(ConfigModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    return providesConfigApiService(module, retrofitProvider.get());
  }

  public static ConfigModule_ProvidesConfigApiServiceFactory create(ConfigModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ConfigModule_ProvidesConfigApiServiceFactory(module, retrofitProvider);
  }

  public static ConfigApiService providesConfigApiService(ConfigModule instance,
      Retrofit retrofit) {
    // A null service from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApiService(retrofit));
  }
}
