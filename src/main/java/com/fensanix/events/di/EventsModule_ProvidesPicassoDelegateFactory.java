/*
 * Produces the PicassoDelegate by passing a Context to EventsModule. get fetches the context and
 * calls the static method, which throws if the module returns null. create is the only way to
 * build the factory, because the constructor is private.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvidesPicassoDelegateFactory implements Factory<PicassoDelegate> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  private EventsModule_ProvidesPicassoDelegateFactory(EventsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoDelegate get() {
    // No caching happens here: each call asks the module for a new delegate.
    return providesPicassoDelegate(module, contextProvider.get());
  }

  public static EventsModule_ProvidesPicassoDelegateFactory create(EventsModule module,
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesPicassoDelegateFactory(module, contextProvider);
  }

  public static PicassoDelegate providesPicassoDelegate(EventsModule instance, Context context) {
    // A null delegate from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPicassoDelegate(context));
  }
}
