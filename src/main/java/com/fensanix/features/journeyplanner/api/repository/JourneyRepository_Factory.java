/*
 * Builds a JourneyRepository by calling its constructor with an application Context, the
 * JourneyPlannerPreference wrapper, the plan API service and the feature flag map. get resolves
 * the four providers in that order and forwards the results through newInstance, so every call
 * yields a new repository. JourneyPlannerPreference_Factory is a Factory of the preference type,
 * so it can fill the preferences slot.
 */
package com.fensanix.features.journeyplanner.api.repository;

import android.content.Context;

import com.fensanix.api.features.network.journeyplanner.PlanApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class JourneyRepository_Factory implements Factory<JourneyRepository> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<JourneyPlannerPreference> preferencesProvider;

  private final Provider<PlanApiService> apiServiceProvider;

  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  /**
   * The parameter order here is context, preferences, API service, flags. The module-based factory
   * in the di package takes the API service before the preferences.
   */
  private JourneyRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<JourneyPlannerPreference> preferencesProvider,
      Provider<PlanApiService> apiServiceProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public JourneyRepository get() {
    return newInstance(applicationContextProvider.get(), preferencesProvider.get(), apiServiceProvider.get(), featuresProvider.get());
  }

  public static JourneyRepository_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<JourneyPlannerPreference> preferencesProvider,
      Provider<PlanApiService> apiServiceProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new JourneyRepository_Factory(applicationContextProvider, preferencesProvider, apiServiceProvider, featuresProvider);
  }

  /**
   * Keeps the constructor's order of context, preferences, API service, flags. When editing, do
   * not copy the argument order from the module-based factory, which swaps the middle two. The
   * types differ, though, so such a swap fails at compile time.
   */
  public static JourneyRepository newInstance(Context applicationContext,
      JourneyPlannerPreference preferences, PlanApiService apiService,
      Map<ConfigFeatureKey, Boolean> features) {
    return new JourneyRepository(applicationContext, preferences, apiService, features);
  }
}
