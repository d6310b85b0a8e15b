/*
 * Wraps the SharedPreferences binding in a new JourneyPlannerPreference on every get.
 * SharedPreferences is taken from its provider at that moment, so two wrappers built here share
 * one store whenever the provider returns the same instance.
 */
package com.fensanix.features.journeyplanner.api.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JourneyPlannerPreference_Factory implements Factory<JourneyPlannerPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private JourneyPlannerPreference_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public JourneyPlannerPreference get() {
    return newInstance(preferencesProvider.get());
  }

  public static JourneyPlannerPreference_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new JourneyPlannerPreference_Factory(preferencesProvider);
  }

  /**
   * For callers that already hold SharedPreferences; it skips the provider.
   */
  public static JourneyPlannerPreference newInstance(SharedPreferences preferences) {
    return new JourneyPlannerPreference(preferences);
  }
}
