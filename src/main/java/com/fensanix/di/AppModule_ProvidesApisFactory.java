/*
 * Runs a map of ConfigApiKey to String through the AppModule's providesApis and returns that
 * method's result. The input map comes from apisProvider, and it is fetched only when get is
 * called. The result is checked for null but not otherwise inspected.
 */
package com.fensanix.di;

import com.fensanix.config.api.ConfigApiKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class AppModule_ProvidesApisFactory implements Factory<Map<ConfigApiKey, String>> {
  private final AppModule module;

  private final Provider<Map<ConfigApiKey, String>> apisProvider;

  private AppModule_ProvidesApisFactory(AppModule module,
      Provider<Map<ConfigApiKey, String>> apisProvider) {
    this.module = module;
    this.apisProvider = apisProvider;
  }

  @Override
  public Map<ConfigApiKey, String> get() {
    // Each call pulls a fresh value from apisProvider before handing it to the module.
    return providesApis(module, apisProvider.get());
  }

  public static AppModule_ProvidesApisFactory create(AppModule module,
      Provider<Map<ConfigApiKey, String>> apisProvider) {
    return new AppModule_ProvidesApisFactory(module, apisProvider);
  }

  /**
   * The module gets the map exactly as the caller passes it, and a null result throws.
   */
  public static Map<ConfigApiKey, String> providesApis(AppModule instance,
      Map<ConfigApiKey, String> apis) {
    return Preconditions.checkNotNullFromProvides(instance.providesApis(apis));
  }
}
