/*
 * Supplies the AttractionsApiService by asking EventsModule to build it from a Retrofit instance.
 * create captures the module and a Retrofit provider. Each get fetches the Retrofit from that
 * provider and calls the static method, which rejects a null result. Caching is not done here but
 * by the DoubleCheck wrapper applied in the component.
 */
package com.fensanix.events.di;

import com.fensanix.api.features.content.AttractionsApiService;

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
public final class EventsModule_ProvidesAttractionsApiServiceFactory implements Factory<AttractionsApiService> {
  private final EventsModule module;

  private final Provider<Retrofit> retrofitProvider;

  private EventsModule_ProvidesAttractionsApiServiceFactory(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttractionsApiService get() {
    // A new service is requested from the module on every call; only the component's wrapper turns
    // it into a single instance.
    return providesAttractionsApiService(module, retrofitProvider.get());
  }

  public static EventsModule_ProvidesAttractionsApiServiceFactory create(EventsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new EventsModule_ProvidesAttractionsApiServiceFactory(module, retrofitProvider);
  }

  public static AttractionsApiService providesAttractionsApiService(EventsModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesAttractionsApiService(retrofit));
  }
}
