/*
 * Dagger factory for DeparturesUiModule that calls the module's providesDeparturesUiModule with a
 * Context fetched from contextProvider at each get.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.departureboard.di.DeparturesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesDeparturesUiModuleFactory implements Factory<DeparturesUiModule> {
  private final MooseModule module;

  /**
   * Queried on every get rather than at construction, so the Context is resolved only when a
   * DeparturesUiModule is requested.
   */
  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesDeparturesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeparturesUiModule get() {
    return providesDeparturesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesDeparturesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesDeparturesUiModuleFactory(module, contextProvider);
  }

  public static DeparturesUiModule providesDeparturesUiModule(MooseModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesDeparturesUiModule(context));
  }
}
