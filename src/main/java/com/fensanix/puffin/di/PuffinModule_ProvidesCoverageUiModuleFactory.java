/*
 * Produces a CoverageUiModule for Dagger by passing an Android Context into
 * PuffinModule.providesCoverageUiModule. The Context is obtained from its provider at the time get
 * is called.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.coverage.di.CoverageUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesCoverageUiModuleFactory implements Factory<CoverageUiModule> {
  private final PuffinModule module;

  /**
   * Holds a provider rather than a Context, so the Context is resolved only when get runs, not
   * when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private PuffinModule_ProvidesCoverageUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoverageUiModule get() {
    return providesCoverageUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesCoverageUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesCoverageUiModuleFactory(module, contextProvider);
  }

  public static CoverageUiModule providesCoverageUiModule(PuffinModule instance, Context context) {
    // A null from the module method ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCoverageUiModule(context));
  }
}
