/*
 * Supplies an ITimetablesUiModule by passing the Context from its provider to
 * MooseModule.providesTimetablesUiModule. Context is read at each get() call rather than at
 * construction. The static helper lets callers that already hold a module and a context skip the
 * provider step while still getting the null check.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.core.feature.ITimetablesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesTimetablesUiModuleFactory implements Factory<ITimetablesUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesTimetablesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ITimetablesUiModule get() {
    return providesTimetablesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesTimetablesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesTimetablesUiModuleFactory(module, contextProvider);
  }

  public static ITimetablesUiModule providesTimetablesUiModule(MooseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesTimetablesUiModule(context));
  }
}
