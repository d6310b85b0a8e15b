/*
 * Produces an UpdateUiModule by handing the AppModule a Context from contextProvider and returning
 * what providesUpdateUiModule gives back. create only records the module and the provider. The
 * Context is read inside get, and every call invokes the module method again.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.update.di.UpdateUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesUpdateUiModuleFactory implements Factory<UpdateUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesUpdateUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateUiModule get() {
    // The Context is pulled from the provider on each call.
    return providesUpdateUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesUpdateUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesUpdateUiModuleFactory(module, contextProvider);
  }

  /**
   * A null from providesUpdateUiModule raises an exception.
   */
  public static UpdateUiModule providesUpdateUiModule(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateUiModule(context));
  }
}
