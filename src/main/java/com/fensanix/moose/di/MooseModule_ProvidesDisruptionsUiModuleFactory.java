/*
 * Builds DisruptionsUiModule values for Dagger by forwarding a Context from contextProvider to the
 * module's providesDisruptionsUiModule.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.disruptions.di.DisruptionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesDisruptionsUiModuleFactory implements Factory<DisruptionsUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesDisruptionsUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisruptionsUiModule get() {
    // The factory keeps no instance, so repeated get calls reach the module method each time.
    // Whether they return the same object depends on that method.
    return providesDisruptionsUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesDisruptionsUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesDisruptionsUiModuleFactory(module, contextProvider);
  }

  public static DisruptionsUiModule providesDisruptionsUiModule(MooseModule instance,
      Context context) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDisruptionsUiModule(context));
  }
}
