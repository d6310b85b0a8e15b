/*
 * Dagger factory for JourneyPlannerUiModule that forwards a Context from contextProvider to the
 * module's providesJourneyPlannerUiModule on each get.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesJourneyPlannerUiModuleFactory implements Factory<JourneyPlannerUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesJourneyPlannerUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JourneyPlannerUiModule get() {
    // The Context is resolved per call and nothing is cached here, so each get runs the module
    // method again.
    return providesJourneyPlannerUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesJourneyPlannerUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesJourneyPlannerUiModuleFactory(module, contextProvider);
  }

  public static JourneyPlannerUiModule providesJourneyPlannerUiModule(MooseModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyPlannerUiModule(context));
  }
}
