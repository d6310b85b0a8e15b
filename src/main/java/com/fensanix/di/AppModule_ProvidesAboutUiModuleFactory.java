/*
 * Produces an AboutUiModule by asking the AppModule for one and giving it a Context taken from a
 * provider. create only stores the module and the provider. The Context is read when get runs, and
 * each get calls the module method again.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.about.di.AboutUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesAboutUiModuleFactory implements Factory<AboutUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesAboutUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AboutUiModule get() {
    // The Context is fetched at this point, so whatever the provider holds now is what the module
    // receives.
    return providesAboutUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesAboutUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAboutUiModuleFactory(module, contextProvider);
  }

  /**
   * A null from the module method fails here with an exception.
   */
  public static AboutUiModule providesAboutUiModule(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAboutUiModule(context));
  }
}
