/*
 * Gets a LicenceUiModule by calling the AppModule's providesLicenceUiModule with a Context from
 * contextProvider. The provider is stored at create and read only inside get. Each get call goes
 * back to the module method, so this factory itself keeps no instance between calls.
 */
package com.fensanix.di;

import android.content.Context;

import com.fensanix.features.licence.di.LicenceUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesLicenceUiModuleFactory implements Factory<LicenceUiModule> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvidesLicenceUiModuleFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenceUiModule get() {
    // The Context is resolved at call time, not when the factory is made.
    return providesLicenceUiModule(module, contextProvider.get());
  }

  public static AppModule_ProvidesLicenceUiModuleFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesLicenceUiModuleFactory(module, contextProvider);
  }

  /**
   * A null from the module method triggers an exception.
   */
  public static LicenceUiModule providesLicenceUiModule(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesLicenceUiModule(context));
  }
}
