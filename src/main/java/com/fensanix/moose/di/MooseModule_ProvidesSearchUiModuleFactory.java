/*
 * Provides ISearchUiModule to Dagger by forwarding a Context from contextProvider to the module's
 * providesSearchUiModule on each get.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.core.feature.ISearchUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Bound to the ISearchUiModule type, so the module method may return any implementation of it.
 */
public final class MooseModule_ProvidesSearchUiModuleFactory implements Factory<ISearchUiModule> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesSearchUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISearchUiModule get() {
    return providesSearchUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesSearchUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesSearchUiModuleFactory(module, contextProvider);
  }

  public static ISearchUiModule providesSearchUiModule(MooseModule instance, Context context) {
    // A null return from the module raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchUiModule(context));
  }
}
