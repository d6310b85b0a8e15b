/*
 * Provides a JourneyRepository through JourneyPlannerModule's providesJourneyRepository rather
 * than the repository's constructor. The factory keeps the module object plus four providers. get
 * resolves the context, API service, preferences and flags in that order and passes them, with the
 * module, to the static providesJourneyRepository, which calls the module's instance method. The
 * result goes through Dagger's Preconditions.checkNotNullFromProvides, so a null from the module
 * becomes a NullPointerException when the dependency is requested, not later.
 */
package com.fensanix.features.journeyplanner.di;

import android.content.Context;

import com.fensanix.api.features.network.journeyplanner.PlanApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference;
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class JourneyPlannerModule_ProvidesJourneyRepositoryFactory implements Factory<JourneyRepository> {
  /**
   * Held as an instance because the provides method called on it is an instance method. The same
   * module object serves every get, so any state it keeps is shared across all repositories built
   * here.
   */
  private final JourneyPlannerModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<PlanApiService> apiServiceProvider;

  private final Provider<JourneyPlannerPreference> prefsProvider;

  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private JourneyPlannerModule_ProvidesJourneyRepositoryFactory(JourneyPlannerModule module,
      Provider<Context> applicationContextProvider, Provider<PlanApiService> apiServiceProvider,
      Provider<JourneyPlannerPreference> prefsProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public JourneyRepository get() {
    // Argument order is context, API service, preferences, flags, matching the module method and
    // differing from JourneyRepository_Factory.
    return providesJourneyRepository(module, applicationContextProvider.get(), apiServiceProvider.get(), prefsProvider.get(), featuresProvider.get());
  }

  public static JourneyPlannerModule_ProvidesJourneyRepositoryFactory create(
      JourneyPlannerModule module, Provider<Context> applicationContextProvider,
      Provider<PlanApiService> apiServiceProvider,
      Provider<JourneyPlannerPreference> prefsProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new JourneyPlannerModule_ProvidesJourneyRepositoryFactory(module, applicationContextProvider, apiServiceProvider, prefsProvider, featuresProvider);
  }

  /**
   * The static form lets a caller that already holds a module and the four values get the same
   * null-checked result without any providers.
   */
  public static JourneyRepository providesJourneyRepository(JourneyPlannerModule instance,
      Context applicationContext, PlanApiService apiService,
      JourneyPlannerPreference prefs, Map<ConfigFeatureKey, Boolean> features) {
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyRepository(applicationContext, apiService, prefs, features));
  }
}
