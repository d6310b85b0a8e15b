/*
 * Yields an AppUiModule through the AppModule's providesAppUiModule, passing it a Context read
 * from contextProvider at get time. AppUiModule_Factory instead builds AppUiModule straight from
 * its constructor; this path leaves the choice of instance to the module method.
 */
package com.fensanix.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesAppUiModuleFactory implements Factory<AppUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesAppUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUiModule get() {
    return providesAppUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesAppUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppUiModuleFactory(module, contextProvider);
  }

  /**
   * If the module method returns null, an exception is thrown instead.
   */
  public static AppUiModule providesAppUiModule(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppUiModule(context));
  }
}
