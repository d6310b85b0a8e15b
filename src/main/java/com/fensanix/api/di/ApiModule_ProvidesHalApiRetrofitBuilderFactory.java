/*
 * Hands out the Retrofit.Builder for the HAL API by calling
 * ApiModule.providesHalApiRetrofitBuilder, which takes no inputs, each time get runs. create binds
 * the module.
 */
package com.fensanix.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesHalApiRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  private ApiModule_ProvidesHalApiRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return providesHalApiRetrofitBuilder(module);
  }

  public static ApiModule_ProvidesHalApiRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvidesHalApiRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder providesHalApiRetrofitBuilder(ApiModule instance) {
    // Each call reaches the module again; a null builder throws here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesHalApiRetrofitBuilder());
  }
}
