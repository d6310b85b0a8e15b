/*
 * Builds the JSON API Retrofit instance from a URL string, an OkHttpClient and a Retrofit.Builder.
 * Each get resolves all three providers and then hands them to ApiModule.providesJsonApiRetrofit,
 * so the module decides how they are combined. create wires the module and providers; the static
 * method is the single place that calls the module and checks for null.
 */
package com.fensanix.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesJsonApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  // Supplies the base URL passed to the module; which string arrives depends on how this provider
  // is bound.
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ApiModule_ProvidesJsonApiRetrofitFactory(ApiModule module,
      Provider<String> urlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved left to right, URL, then client, then builder, and all three must
    // succeed before the module is called.
    return providesJsonApiRetrofit(module, urlProvider.get(), okHttpClientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ApiModule_ProvidesJsonApiRetrofitFactory create(ApiModule module,
      Provider<String> urlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiModule_ProvidesJsonApiRetrofitFactory(module, urlProvider, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit providesJsonApiRetrofit(ApiModule instance, String url,
      OkHttpClient okHttpClient, Retrofit.Builder retrofitBuilder) {
    // A null Retrofit from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesJsonApiRetrofit(url, okHttpClient, retrofitBuilder));
  }
}
