/*
 * Supplies the RewardsApiService by having EventsModule build it from Retrofit. The factory keeps
 * the module and a Retrofit provider, and get resolves the Retrofit each time before calling the
 * static method. That method throws a NullPointerException if the module returns null. In this
 * component, the Retrofit provider is the same one behind the attractions service.
 */
package com.fensanix.events.di;

import com.fensanix.api.features.content.RewardsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvidesRewardsApiServiceFactory implements Factory<RewardsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EventsModule_ProvidesRewardsApiServiceFactory(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RewardsApiService get() {
    // Called on every get; single-instance behaviour comes only from the component's DoubleCheck
    // wrapper.
    return providesRewardsApiService(module, retrofitProvider.get());
  }

  public static EventsModule_ProvidesRewardsApiServiceFactory create(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesRewardsApiServiceFactory(module, retrofitProvider);
  }

  public static RewardsApiService providesRewardsApiService(EventsModule instance, Retrofit retrofit) {
    // A null from the module method fails fast here instead of reaching the view model factory.
    return Preconditions.checkNotNullFromProvides(instance.providesRewardsApiService(retrofit));
  }
}
