/*
 * Passes a feature-flag map of ConfigFeatureKey to Boolean through the AppModule's
 * providesFeatures and returns the result. The incoming map is fetched from featuresProvider only
 * when get runs. The module's answer is only checked for null before it is handed back.
 */
package com.fensanix.di;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class AppModule_ProvidesFeaturesFactory implements Factory<Map<ConfigFeatureKey, Boolean>> {
  private final AppModule module;

  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private AppModule_ProvidesFeaturesFactory(AppModule module,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.module = module;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public Map<ConfigFeatureKey, Boolean> get() {
    // A new read from featuresProvider happens on every get, so the module always sees that
    // provider's current value.
    return providesFeatures(module, featuresProvider.get());
  }

  public static AppModule_ProvidesFeaturesFactory create(AppModule module,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new AppModule_ProvidesFeaturesFactory(module, featuresProvider);
  }

  /**
   * A null map from providesFeatures causes an exception instead of being passed on.
   */
  public static Map<ConfigFeatureKey, Boolean> providesFeatures(AppModule instance,
      Map<ConfigFeatureKey, Boolean> features) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeatures(features));
  }
}
