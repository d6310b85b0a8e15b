/*
 * Supplies an OkHttpClient.Builder from ConfigModule.providesOkHttpClientBuilder, which is given
 * an Android Context resolved from contextProvider. A builder of this type is what
 * ConfigModule_ProvidesOkHttpClientFactory consumes through its own provider.
 */
package com.fensanix.config.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ConfigModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvidesOkHttpClientBuilderFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call fetches a context and asks the module again, so callers receive whatever builder
    // the module returns that time.
    return providesOkHttpClientBuilder(module, contextProvider.get());
  }

  public static ConfigModule_ProvidesOkHttpClientBuilderFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvidesOkHttpClientBuilderFactory(module, contextProvider);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(ConfigModule instance, Context context) {
    // A null builder from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder(context));
  }
}
