/*
 * Produces the OkHttpClient binding by resolving an OkHttpClient.Builder from its provider and
 * passing it to ConfigModule.providesOkHttpClient. The builder is obtained only inside get, so
 * builder and client are created on demand; if the builder provider throws, no client is made.
 */
package com.fensanix.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ConfigModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ConfigModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private ConfigModule_ProvidesOkHttpClientFactory(ConfigModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static ConfigModule_ProvidesOkHttpClientFactory create(ConfigModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ConfigModule_ProvidesOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient providesOkHttpClient(ConfigModule instance, OkHttpClient.Builder builder) {
    // NullPointerException is thrown if the module returns no client.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(builder));
  }
}
