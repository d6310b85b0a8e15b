/*
 * Produces the PlanApiService by passing a Retrofit instance to JourneyPlannerModule's
 * providesPlanApiService. Retrofit is taken from its provider on each get. The module's result is
 * checked with checkNotNullFromProvides, so a null return throws a NullPointerException instead of
 * reaching the code that injects the service.
 */
package com.fensanix.features.journeyplanner.di;

import com.fensanix.api.features.network.journeyplanner.PlanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class JourneyPlannerModule_ProvidesPlanApiServiceFactory implements Factory<PlanApiService> {
  private final JourneyPlannerModule module;

  private final Provider<Retrofit> retrofitProvider;

  private JourneyPlannerModule_ProvidesPlanApiServiceFactory(JourneyPlannerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlanApiService get() {
    return providesPlanApiService(module, retrofitProvider.get());
  }

  public static JourneyPlannerModule_ProvidesPlanApiServiceFactory create(
      JourneyPlannerModule module, Provider<Retrofit> retrofitProvider) {
    return new JourneyPlannerModule_ProvidesPlanApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Takes the module explicitly because providesPlanApiService is an instance method on it; the
   * same module object is reused for every get.
   */
  public static PlanApiService providesPlanApiService(JourneyPlannerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPlanApiService(retrofit));
  }
}
