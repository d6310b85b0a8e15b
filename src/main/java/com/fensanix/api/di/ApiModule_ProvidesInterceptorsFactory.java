/*
 * Produces the list of OkHttp interceptors by passing an Android Context to
 * ApiModule.providesInterceptors. The context is taken from its provider on every get, and create
 * pairs the module with that provider.
 */
package com.fensanix.api.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.Interceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesInterceptorsFactory implements Factory<List<Interceptor>> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private ApiModule_ProvidesInterceptorsFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<Interceptor> get() {
    // The context is read at call time, not at construction, so the provider must be able to
    // return it whenever get runs.
    return providesInterceptors(module, contextProvider.get());
  }

  public static ApiModule_ProvidesInterceptorsFactory create(ApiModule module,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvidesInterceptorsFactory(module, contextProvider);
  }

  public static List<Interceptor> providesInterceptors(ApiModule instance, Context context) {
    // A null list from the module throws here; an empty list passes the check.
    return Preconditions.checkNotNullFromProvides(instance.providesInterceptors(context));
  }
}
