/*
 * Supplies a ServicesUiModule by calling MooseModule.providesServicesUiModule with a Context taken
 * from its provider at each get(). The static helper wraps the module call in
 * Preconditions.checkNotNullFromProvides, so a null from the module fails here rather than
 * reaching the consumer.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.services.di.ServicesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesServicesUiModuleFactory implements Factory<ServicesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesServicesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServicesUiModule get() {
    return providesServicesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesServicesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesServicesUiModuleFactory(module, contextProvider);
  }

  public static ServicesUiModule providesServicesUiModule(MooseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesUiModule(context));
  }
}
