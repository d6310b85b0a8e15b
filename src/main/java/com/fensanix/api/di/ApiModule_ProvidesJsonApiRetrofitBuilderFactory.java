/*
 * Hands out the Retrofit.Builder for the JSON API by calling
 * ApiModule.providesJsonApiRetrofitBuilder, which takes no inputs, each time get runs. create
 * binds the module.
 */
package com.fensanix.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesJsonApiRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ApiModule module;

  private ApiModule_ProvidesJsonApiRetrofitBuilderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return providesJsonApiRetrofitBuilder(module);
  }

  public static ApiModule_ProvidesJsonApiRetrofitBuilderFactory create(ApiModule module) {
    return new ApiModule_ProvidesJsonApiRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder providesJsonApiRetrofitBuilder(ApiModule instance) {
    // Each call reaches the module again; a null builder throws here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesJsonApiRetrofitBuilder());
  }
}
