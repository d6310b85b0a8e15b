/*
 * Provides LineJourneyUiModule to Dagger: get reads a Context from contextProvider and passes it,
 * with the stored module, to the static providesLineJourneyUiModule.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.linejourney.di.LineJourneyUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesLineJourneyUiModuleFactory implements Factory<LineJourneyUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesLineJourneyUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LineJourneyUiModule get() {
    return providesLineJourneyUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesLineJourneyUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    // Only way to build the factory, as the constructor is private. Neither argument is invoked
    // until get.
    return new MooseModule_ProvidesLineJourneyUiModuleFactory(module, contextProvider);
  }

  public static LineJourneyUiModule providesLineJourneyUiModule(MooseModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesLineJourneyUiModule(context));
  }
}
