/*
 * Dagger factory yielding ExploreUiModule: each get obtains a Context from contextProvider and
 * passes it through the static providesExploreUiModule to the module.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.explore.di.ExploreUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesExploreUiModuleFactory implements Factory<ExploreUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesExploreUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreUiModule get() {
    return providesExploreUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesExploreUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    // Only construction path, since the constructor is private.
    return new MooseModule_ProvidesExploreUiModuleFactory(module, contextProvider);
  }

  /**
   * Callable directly with a module and a Context, bypassing the Provider. A null from the
   * module's method raises NullPointerException instead of being returned.
   */
  public static ExploreUiModule providesExploreUiModule(MooseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesExploreUiModule(context));
  }
}
