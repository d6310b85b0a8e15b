/*
 * Supplies LiveBusesUiModule for Dagger by calling the module's providesLiveBusesUiModule with a
 * Context fetched from contextProvider in each get.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.livebuses.di.LiveBusesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesLiveBusesUiModuleFactory implements Factory<LiveBusesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesLiveBusesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveBusesUiModule get() {
    // No instance is kept, so each call asks contextProvider again and re-runs the module method.
    return providesLiveBusesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesLiveBusesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesLiveBusesUiModuleFactory(module, contextProvider);
  }

  public static LiveBusesUiModule providesLiveBusesUiModule(MooseModule instance, Context context) {
    // Usable without a factory; a null module result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveBusesUiModule(context));
  }
}
