/*
 * Supplies the API URL string by delegating to ApiModule.providesApiUrl on each get. create binds
 * the module, and the static providesApiUrl lets callers skip the factory object.
 */
package com.fensanix.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesApiUrlFactory implements Factory<String> {
  private final ApiModule module;

  private ApiModule_ProvidesApiUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesApiUrl(module);
  }

  public static ApiModule_ProvidesApiUrlFactory create(ApiModule module) {
    return new ApiModule_ProvidesApiUrlFactory(module);
  }

  public static String providesApiUrl(ApiModule instance) {
    // A null URL from the module throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesApiUrl());
  }
}
