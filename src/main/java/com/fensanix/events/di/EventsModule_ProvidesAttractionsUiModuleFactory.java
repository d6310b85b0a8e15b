/*
 * Builds the AttractionsUiModule through EventsModule from a Context. create stores the module and
 * a context provider, and get reads the context and delegates to the static method, which refuses
 * a null result. Each get repeats the module call, so single-instance behaviour depends on the
 * caller's wrapper.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.features.attractions.di.AttractionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvidesAttractionsUiModuleFactory implements Factory<AttractionsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  private EventsModule_ProvidesAttractionsUiModuleFactory(EventsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttractionsUiModule get() {
    // The context is fetched on each call rather than when the factory is created.
    return providesAttractionsUiModule(module, contextProvider.get());
  }

  public static EventsModule_ProvidesAttractionsUiModuleFactory create(EventsModule module,
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesAttractionsUiModuleFactory(module, contextProvider);
  }

  public static AttractionsUiModule providesAttractionsUiModule(EventsModule instance,
      Context context) {
    // A null return from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAttractionsUiModule(context));
  }
}
