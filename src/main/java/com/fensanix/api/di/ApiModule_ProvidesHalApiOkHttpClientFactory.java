/*
 * Produces the OkHttpClient for the HAL API. On each get it asks the provider for an
 * OkHttpClient.Builder and passes it to ApiModule.providesHalApiOkHttpClient. create pairs the
 * module with that provider, and the static method makes the module call and the null check.
 */
package com.fensanix.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesHalApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private ApiModule_ProvidesHalApiOkHttpClientFactory(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder provider is read on every get, so whether a fresh or a shared builder arrives
    // depends on how that provider is scoped.
    return providesHalApiOkHttpClient(module, okHttpClientBuilderProvider.get());
  }

  public static ApiModule_ProvidesHalApiOkHttpClientFactory create(ApiModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_ProvidesHalApiOkHttpClientFactory(module, okHttpClientBuilderProvider);
  }

  public static OkHttpClient providesHalApiOkHttpClient(ApiModule instance,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null client from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesHalApiOkHttpClient(okHttpClientBuilder));
  }
}
