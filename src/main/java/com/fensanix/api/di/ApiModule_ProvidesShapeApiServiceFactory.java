/*
 * Creates the ShapeApiService by passing a Retrofit instance, taken from its provider on every
 * get, to ApiModule.providesShapeApiService. create pairs the module with the Retrofit provider,
 * so which Retrofit the service is built from depends on what that provider is bound to.
 */
package com.fensanix.api.di;

import com.fensanix.api.features.geojson.ShapeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesShapeApiServiceFactory implements Factory<ShapeApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private ApiModule_ProvidesShapeApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShapeApiService get() {
    // A new call reaches the module on each get unless the caller wraps this factory in a caching
    // provider.
    return providesShapeApiService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidesShapeApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesShapeApiServiceFactory(module, retrofitProvider);
  }

  public static ShapeApiService providesShapeApiService(ApiModule instance, Retrofit retrofit) {
    // A null service from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesShapeApiService(retrofit));
  }
}
