/*
 * Produces an OkHttpClient.Builder from a Context and a list of interceptors through
 * ApiModule.providesOkHttpClientBuilder. It sits upstream of the HAL and JSON client factories,
 * whose builder providers take OkHttpClient.Builder values of this type. Each get resolves both
 * providers before calling the module.
 */
package com.fensanix.api.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  // Supplies the interceptor list handed to the module; in DaggerApiComponent the matching list
  // comes from ApiModule_ProvidesInterceptorsFactory.
  private final Provider<List<Interceptor>> interceptorsProvider;

  private ApiModule_ProvidesOkHttpClientBuilderFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Context is resolved before the interceptors; if either provider throws, the module is never
    // called.
    return providesOkHttpClientBuilder(module, contextProvider.get(), interceptorsProvider.get());
  }

  public static ApiModule_ProvidesOkHttpClientBuilderFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<List<Interceptor>> interceptorsProvider) {
    return new ApiModule_ProvidesOkHttpClientBuilderFactory(module, contextProvider, interceptorsProvider);
  }

  public static OkHttpClient.Builder providesOkHttpClientBuilder(ApiModule instance,
      Context context, List<Interceptor> interceptors) {
    // A null builder from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClientBuilder(context, interceptors));
  }
}
