/*
 * Obtains a DecommissionedUiModule from the AppModule, supplying a Context drawn from
 * contextProvider. The factory holds only the module and the provider. The Context is not read
 * until get runs, and every get calls the module method afresh rather than reusing an earlier
 * instance.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.offboarding.di.DecommissionedUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesDecommissionedUiModuleFactory implements Factory<DecommissionedUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesDecommissionedUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DecommissionedUiModule get() {
    // The Context is pulled here on each call, not captured in create.
    return providesDecommissionedUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesDecommissionedUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesDecommissionedUiModuleFactory(module, contextProvider);
  }

  /**
   * A null returned by providesDecommissionedUiModule causes an exception instead of reaching the
   * caller.
   */
  public static DecommissionedUiModule providesDecommissionedUiModule(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDecommissionedUiModule(context));
  }
}
